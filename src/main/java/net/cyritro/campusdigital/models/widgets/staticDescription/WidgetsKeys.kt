package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Represents the different widget keys
 *
 * [CREDENTIAL] -> QR code holding the user's credentials for identification
 * [DEBTS] -> debts to the different faculties and departments of the university
 * [HID] -> Digital identifier (e.g. card)
 */
enum class WidgetsKeys(val key: String) {
    /**
     * [key] holds the lowercase string; the uppercase constant name is not the key.
     */
    CREDENTIAL("credential"),
    DEBTS("debts"),
    HID("hid")
}
