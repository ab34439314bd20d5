/*
 * Runs the menu tab and the benefits flow on a simulated device: menu items, the credential
 * detail, versions, terms, profile, data cancellation, support requests and logout. Every test
 * starts with menu, which signs in, opens the Menú tab and optionally Beneficios. It then drives
 * screens by visible text or view id. Each test checks both the screen and the test server, the
 * request log through served and the stored data through state and user. Failure paths come from
 * endSessionOnServer, which ends the session on the server while the app keeps its tokens.
 */
package net.cyritro.campusdigital

import android.view.View
import android.widget.EditText
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.templatesdk.view.utils.StorageHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The menu, the benefits hub and its settings (terms, profile, GDPR cancel, support), versions and logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MenuTest {
    private val device = Device()

    /**
     * Passes only when every expected text is visible; the failure message lists all visible
     * texts.
     */
    private fun shows(vararg texts: String) = assertTrue(device.texts().toString(), device.texts().containsAll(texts.toList()))

    /**
     * Looks for an exact log entry, status code included.
     */
    private fun served(request: String) = assertTrue(device.server.log.toString(), request in device.server.log)

    /**
     * Fetches the server's whole stored state as JSON on each call, so it reflects writes the app
     * has just made.
     */
    private fun state(): JsonObject =
        JsonParser.parseString(URL(device.server.url() + "/_standin/state").readText()).asJsonObject

    /**
     * One user's stored record; the default is the same user the menu helper signs in.
     */
    private fun user(name: String = "ana") = state().getAsJsonObject("users").getAsJsonObject(name)

    /**
     * Replaces the field's text and settles, so input validation and button enabling have run
     * before the next step.
     */
    private fun type(id: Int, text: String) {
        device.top.findViewById<EditText>(id).setText(text)
        device.settle()
    }

    /**
     * Used to prove that confirm buttons stay disabled until their input is valid.
     */
    private fun enabled(id: Int) = device.top.findViewById<CampusDigitalButton>(id).isEnabled()

    /** Signs in, opens the Menu tab and, when asked, its benefits item. */
    private fun menu(user: String = "ana", benefits: Boolean = false) {
        device.signedIn(user)
        device.click("Menú")
        if (benefits) device.click("Beneficios")
    }

    /** The user's session ends on the server, as a sign-out from elsewhere does; the app still holds its tokens. */
    private fun endSessionOnServer() {
        // Posts to the logout endpoint with the app's own access token; the server must answer
        // 200.
        val c = URL(device.server.url() + "/campuspack-users/v3/api/logout").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "Bearer " + AuthStateManager.getInstance(device.app).current.accessToken)
        assertEquals(200, c.responseCode)
    }

    @Test
    fun menuShowsItsItemsAndTheProfileRowOpensTheCredentialDetail() {
        menu()
        shows("Mis servicios", "Beneficios", "Versiones", "Cerrar sesión")
        device.clickId(R.id.fragment_menu_layout_profile)
        shows("Ana García López", "Computer Engineering", "Faculty", "Engineering")
        // The credential detail hides the bottom navigation bar.
        assertFalse(device.top.findViewById<View>(R.id.bottomBar_bottomNavigationView).isShown)
        device.click("Academic record")
        assertEquals("https://portal.campus.example/record/A01001", shadowOf(device.webView()).lastLoadedUrl)
    }

    @Test
    fun withoutTheEntitysBenefitsTheMenuHasNoBenefitsItem() {
        // With the first entity's benefits flag set to false, the menu leaves out the benefits
        // item.
        device.data { it.getAsJsonArray("entities")[0].asJsonObject.addProperty("santanderAdvantages", false) }
        menu()
        shows("Mis servicios", "Versiones", "Cerrar sesión")
        assertFalse("Beneficios" in device.texts())
    }

    @Test
    fun versionsShowWhatEachPartReports() {
        menu()
        device.click("Versiones")
        // One line per component, each with its own version.
        shows("APP -V2.0.1", "LCD -V6.4.0", "TCD -V6.4.0", "PCD -V2.3.0", "SCD -V2.3.0")
    }

    @Test
    fun benefitsOpenTheSettingsForAnAdultWithTerms() {
        menu(benefits = true)
        shows("Configuración", "Mi perfil", "Cancelar mis datos", "Términos y condiciones", "Soporte")
        device.click("Términos y condiciones")
        assertEquals("https://www.partner-site.example/terms?lang=en", shadowOf(device.webView()).lastLoadedUrl)
    }

    @Test
    fun aMinorGetsTheAgeDialogInsteadOfTheBenefits() {
        // This user is a minor: the age dialog appears, and accepting it returns to the menu
        // without opening the settings.
        menu("sofia", benefits = true)
        shows("Contenido no disponible", "Esta sección solo está disponible para personas mayores de edad.")
        device.click("Aceptar")
        shows("Mis servicios", "Beneficios")
        assertFalse("Configuración" in device.texts())
    }

    @Test
    fun pendingTermsAreAcceptedThenTheProfileCompletedAndThanked() {
        // An empty termsOfService list makes the benefits flow start on the terms screen.
        device.data { it.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("user").add("termsOfService", JsonArray()) }
        menu(benefits = true)
        shows("I accept the terms and conditions of the benefits programme.", "I want to receive offers from partners.")
        // Confirm stays disabled until the terms checkbox is ticked; the offers checkbox is not
        // needed.
        assertFalse(enabled(R.id.bt_confirm))
        device.click("I accept the terms and conditions of the benefits programme.")
        assertTrue(enabled(R.id.bt_confirm))
        device.click("Aceptar")
        served("PUT /campuspack-users/v3/api/users/me/terms 200")
        shows("Completa tu perfil", "México", "Sports", "Culture", "ana.personal@mail.example")
        device.click("Culture")
        device.click("Guardar")
        shows("Thank you!", "Your profile is complete.", "See benefits")
        device.click("See benefits")
        assertEquals("https://www.partner-site.example/#partners", shadowOf(device.webView()).lastLoadedUrl)
        device.back()
        val saved = user().getAsJsonObject("user")
        assertEquals("benefits-terms", saved.getAsJsonArray("termsOfService").single().asJsonObject.get("id").asString)
        // The stored interests were sports and technology; tapping Culture appends culture, so
        // three entries are saved in that order.
        assertEquals(listOf("sports", "technology", "culture"), saved.getAsJsonArray("interests").map { it.asString })
        // Counts profile reads before Continuar, so the next assertion proves the menu reloads the
        // user exactly once.
        val reads = device.server.log.count { it == "GET /campuspack-users/v3/api/users/me 200" }
        device.click("Continuar")
        shows("Mis servicios", "Beneficios")
        assertEquals(reads + 1, device.server.log.count { it == "GET /campuspack-users/v3/api/users/me 200" })
    }

    @Test
    fun termsRefusedByTheServerShowTheErrorAndStay() {
        device.data { it.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("user").add("termsOfService", JsonArray()) }
        menu(benefits = true)
        // The session ends after the terms screen is open, so the terms request is refused and the
        // screen stays.
        endSessionOnServer()
        device.click("I accept the terms and conditions of the benefits programme.")
        device.click("Aceptar")
        shows("Ha ocurrido un error")
        assertFalse("Completa tu perfil" in device.texts())
    }

    @Test
    fun editedProfileIsSavedAndShownAgain() {
        menu(benefits = true)
        device.click("Mi perfil")
        shows("Editar perfil", "México", "ana.personal@mail.example")
        // A malformed address is caught on the device with a dialog; nothing is saved until a
        // valid address is typed.
        type(R.id.et_personal_mail, "ana@")
        device.click("Guardar")
        shows("El formato del correo electrónico no es correcto.")
        device.click("Aceptar")
        type(R.id.et_personal_mail, "ana.new@mail.example")
        device.click("Guardar")
        served("PUT /campuspack-users/v3/api/users/me 200")
        assertEquals("ana.new@mail.example", user().getAsJsonObject("user").get("personalMail").asString)
        shows("Configuración")
        device.click("Mi perfil")
        shows("ana.new@mail.example")
    }

    @Test
    fun gdprCancelSendsTheReasonAndTheReloadedUserMustAcceptTermsAgain() {
        menu(benefits = true)
        device.click("Cancelar mis datos")
        device.click("Siguiente")
        // The reason is required: confirm is disabled while it is empty.
        assertFalse(enabled(R.id.bt_confirm))
        type(R.id.et_reason, "No lo uso")
        device.click("Confirmar")
        shows("Hemos recibido tu solicitud de cancelación de datos.")
        assertEquals("No lo uso", user().getAsJsonArray("gdprCancellations").single().asJsonObject.get("reason").asString)
        device.click("Aceptar")
        device.click("Beneficios")
        // After the cancellation, the reloaded user must accept the terms again.
        shows("I accept the terms and conditions of the benefits programme.")
    }

    @Test
    fun supportListsTheRequestTypesAndSendsTheRequest() {
        menu(benefits = true)
        device.click("Soporte")
        served("GET /coreplatform-servicedesk/campusapp/groupsRequestTypes 200")
        shows("Credential", "App", "Lost card", "Wrong data")
        device.click("Lost card")
        type(R.id.et_user_request_title, "Tarjeta")
        type(R.id.et_user_request_text, "La perdí ayer")
        assertFalse("Hemos recibido tu solicitud. Te responderemos pronto." in device.texts())
        device.click("Enviar")
        shows("Hemos recibido tu solicitud. Te responderemos pronto.")
        val sent = state().getAsJsonArray("supportRequests").single().asJsonObject
        // Compares the stored request field by field in one list: subject, message, the chosen
        // request type's id, the user's email and the app name.
        assertEquals(listOf("Tarjeta", "La perdí ayer", "rt-11", "ana.garcia@campus.example", "campusapp"),
            listOf("subject", "message", "requestTypeId", "email", "app").map { sent.get(it).asString })
        // A captcha response must be present; its value is not checked.
        assertTrue(sent.get("g-recaptcha-response").asString.isNotEmpty())
        device.click("Aceptar")
        shows("Configuración")
    }

    @Test
    fun anEmptySupportFieldIsRefused() {
        menu(benefits = true)
        device.click("Soporte")
        device.click("Lost card")
        type(R.id.et_user_request_title, "Tarjeta")
        device.click("Enviar")
        served("POST /coreplatform-servicedesk/customer-request 400")
        shows("Ha ocurrido un error")
        // The empty message makes the server answer 400 and store nothing.
        assertEquals(0, state().getAsJsonArray("supportRequests").size())
    }

    @Test
    fun logoutEndsTheSessionAndShowsPreLogin() {
        menu()
        // Kept so the same token can be tried against the server after logout.
        val token = AuthStateManager.getInstance(device.app).current.accessToken
        assertEquals("Students", StorageHelper.getIdpSelected(device.app))
        device.click("Cerrar sesión")
        served("POST /campuspack-users/v3/api/logout 200")
        assertTrue(device.top is SplashScreenActivity)
        shows("Te damos la bienvenida de nuevo", "Iniciar sesión")
        assertFalse(AuthStateManager.getInstance(device.app).current.isAuthorized)
        // Logout also clears the stored identity provider choice.
        assertEquals("", StorageHelper.getIdpSelected(device.app))
        val c = URL(device.server.url() + "/campuspack-users/v3/api/users/me").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // The old token is rejected once the session has ended.
        assertEquals(401, c.responseCode)
        // Signing in again in the same run opens one sign-in page.
        device.click("Iniciar sesión")
        device.click("Students")
        // Signing in again opens exactly one browser page.
        assertEquals(device.browserUrls.toString(), 1, device.browserUrls.size)
    }

    @Test
    fun aFailedLogoutLeavesTheUserOnTheMenu() {
        menu()
        endSessionOnServer()
        device.click("Cerrar sesión")
        // A logout refused with 401 keeps the user on the home activity, with the menu still
        // showing.
        assertTrue(device.server.log.toString(), device.server.log.any { it.startsWith("POST /campuspack-users/v3/api/logout 401") })
        assertTrue(device.top is HomeActivity)
        shows("Cerrar sesión")
    }
}
