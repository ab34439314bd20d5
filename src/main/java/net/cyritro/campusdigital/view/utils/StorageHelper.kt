/*
 * Wraps the app's SharedPreferences reads and writes: a first-launch flag, the push token with its
 * sent flag, an access state string and the date of the last first-open of the day. Each value
 * lives under its own preferences file and key, set by the constants below. Callers pass a
 * Context, and no state is held in the object itself. Writing a new token through
 * saveNewFirebaseToken also clears the sent flag, so the send status follows the token.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StorageHelper {
    private const val PREF_FIRST_TIME_START_APP = "shared_preferences_count_first_time"
    private const val PREF_FIREBASE_TOKEN = "shared_preferences_firebase_token"
    private const val PREF_ACCESS_HID_STATE = "pref_access_hid_state"
    private const val ACCESS_HID_STATE = "access_hid_state"
    private const val IS_FIRST_TIME_START_APP = "is_first_time_start_app"
    private const val FIREBASE_TOKEN = "firebase_token"
    private const val LAST_FIRST_TIME_OPEN_APP = "last_first_time_open_app"
    private const val PREF_FLAG_TIME_OF_FIRST_OPEN_APP_OF_THE_DAY = "shared_preferences_time_of_fist_open_app_of_the_day"
    private const val NEW_FIREBASE_TOKEN_IS_SEND = "firebase_token_is_send"

    /**
     * Defaults to true while nothing has been written, so it reports a first start until
     * firsTimeStartApp runs.
     */
    fun isFirsTimeStartApp(context: Context) = synchronized(Any()){
        val count = context.getSharedPreferences(PREF_FIRST_TIME_START_APP, Context.MODE_PRIVATE)
            .getBoolean(IS_FIRST_TIME_START_APP, true)
        return@synchronized count
    }

    fun firsTimeStartApp(context: Context) {
        synchronized(Any()) {
            // commit writes to disk before returning, unlike apply used by the other setters.
            context.getSharedPreferences(PREF_FIRST_TIME_START_APP, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_FIRST_TIME_START_APP, false)
                .commit()
        }
    }

    /**
     * False when no status has been stored.
     */
    fun isSendFireBaseToken(context: Context): Boolean = synchronized(Any()){
        return@synchronized context.getSharedPreferences(PREF_FIREBASE_TOKEN, Context.MODE_PRIVATE)
            .getBoolean(NEW_FIREBASE_TOKEN_IS_SEND, false)
    }

    fun changeFireBaseTokenSendStatus(context: Context, isSend : Boolean) = synchronized(Any()){
         context.getSharedPreferences(PREF_FIREBASE_TOKEN, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(NEW_FIREBASE_TOKEN_IS_SEND, isSend)
            .apply()
    }

    fun getFireBaseToken(context: Context) : String{
        // The empty-string default means this read gives null only if null was stored, so the
        // listener branch runs only then.
        var firebaseTokenStored = context.getSharedPreferences(PREF_FIREBASE_TOKEN, Context.MODE_PRIVATE)
            .getString(FIREBASE_TOKEN, "")
        if (firebaseTokenStored == null) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                                        token -> firebaseTokenStored = token.result
            }
        }
        return firebaseTokenStored!!
    }

    fun saveNewFirebaseToken(
        firebaseToken: String,
        context: Context
    ) {
        // The sent flag is reset in the same edit, so any newly saved token counts as not yet
        // sent.
        context.getSharedPreferences(PREF_FIREBASE_TOKEN, Context.MODE_PRIVATE)
            .edit()
            .putString(FIREBASE_TOKEN, firebaseToken)
            .putBoolean(NEW_FIREBASE_TOKEN_IS_SEND, false)
            .apply()
    }

    /**
     * Returns null until a state has been saved.
     */
    fun getAccessHidState(context: Context): String? =
        context.getSharedPreferences(PREF_ACCESS_HID_STATE, Context.MODE_PRIVATE).getString(
            ACCESS_HID_STATE,
            null
        )

    /**
     * Passing null to putString removes the key, so a later read returns null again.
     */
    fun setAccessHidState(accessStatus: String?, context: Context) =
        context.getSharedPreferences(PREF_ACCESS_HID_STATE, Context.MODE_PRIVATE).edit().putString(
            ACCESS_HID_STATE, accessStatus).apply()

    /**
     * Compares today's date, formatted in the device locale, with the last stored one. On a new
     * day they differ, so it returns true once and stores today; later calls that day return
     * false. With nothing stored, the default never equals a formatted date, so the very first
     * call returns true.
     */
    fun isFirstOpenAppOfTheDay(context: Context) = synchronized(Any()) {
            var isFirst = false
            val currentDate =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())

            val historySharedPreferences = context.getSharedPreferences(
                PREF_FLAG_TIME_OF_FIRST_OPEN_APP_OF_THE_DAY,
                Context.MODE_PRIVATE
            )

            if (historySharedPreferences.getString(LAST_FIRST_TIME_OPEN_APP, "") != currentDate) {
                isFirst = true
                historySharedPreferences.edit().putString(LAST_FIRST_TIME_OPEN_APP, currentDate)
                    .apply()
            }
            return@synchronized isFirst
        }
}
