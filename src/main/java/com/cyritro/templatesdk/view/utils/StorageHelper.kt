/*
 * Reads and writes small values in SharedPreferences. The API key, status and IDP methods use the
 * app's default preferences file. The permission flags use the separate MY_PREF file. Writes use
 * commit(), so they complete on the calling thread. The constants below are key names and codes
 * shared with other code.
 */
package com.cyritro.templatesdk.view.utils

import android.content.Context
import android.preference.PreferenceManager

object StorageHelper {
	/**
	 * File name used only by the two permission-flag methods.
	 */
	private const val MY_PREF = "my_preferences_digital_id"

	const val LAUNCH_BYAPP = "launchedByApp"
	const val FROMACCESS = ""

	fun setApiKey(context : Context, key : String, value : String){
		// commit() writes to disk synchronously before returning, so a read right after sees the
		// value.
		synchronized(Any()) { PreferenceManager
				.getDefaultSharedPreferences(context).edit().putString(key, value).commit()
		}
	}

	fun setApiKey(context : Context, key : String, value : Int){

		synchronized(Any()) { PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(key, value).commit()
		}
	}

	/**
	 * Returns "" when the key has never been stored.
	 */
	fun getApiKeyString(context : Context, key : String) : String?{
		return synchronized(Any()){ PreferenceManager.getDefaultSharedPreferences(context)
				.getString(key, "") }
	}

	/**
	 * Falls back to KO (1) when nothing is stored, so a missing status is read as not OK.
	 */
	fun getApiKeyIsOK(context: Context, key : String) : Int{
		return synchronized(Any()){ PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(key, KO) }
	}

	fun firstTimeAskingPermission(context: Context, permission: String, isFirstTime: Boolean) {
		synchronized(Any()){
			context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE).edit()
					.putBoolean(permission, isFirstTime).commit()
		}
	}

	/**
	 * A permission that was never recorded returns true, so the first request counts as first time
	 * until firstTimeAskingPermission stores false.
	 */
	fun isFirstTimeAskingPermission(context: Context, permission: String): Boolean {
		return synchronized(Any()){
			context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE).getBoolean(permission, true)
		}
	}

	/**
	 * Reads the IDP_NAME key from the default preferences and returns "" if it is missing.
	 */
	fun getIdpSelected(context : Context) : String?{
		return synchronized(Any()){ PreferenceManager.getDefaultSharedPreferences(context)
				.getString(IDP_NAME, "") }
	}

	const val USER_SHARED_PREF = "userInfoCamusId"
	const val USER_INFO = "userinfo"
	const val USER_INFO_CAMPUS = "user_info_campus"
	const val USER_TERMS = "user_terms_campus"
	const val IDP_SELECTED = "idp_selected"
	const val IDP_NAME = "idp_name"
	const val DISABLE_ERROR_SALTOKEY = "disable_error_saltokey"
	const val FROM_PROFILE = "fromProfile"

	const val PREF_KONFETTI = "uni_konfetti"
	const val PREF_ONBOARDING = "uni_onboarding"

	/** State info*/
	const val OK = 0
	/**
	 * KO is the default status that getApiKeyIsOK returns.
	 */
	const val KO = 1

	/*Request codes*/
	const val REQUEST_CAMERA_PERMISSION = 0

	/**Actions*/
	const val CHOOSE_IMAGE = 0;
	const val ADD_PHOTO = 1;
	const val ADD_INTEREST = 2;

}
