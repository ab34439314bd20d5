/*
 * Pairs each bottom-bar service constant with the string exposed as key.
 */
package net.cyritro.campusdigital.view.customview.bottombar

enum class BottomBarOtherServiceKeys(val key: String) {
    DEBTS("debts")
}
