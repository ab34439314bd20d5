/*
 * Shows blocking error dialogs that ask the user to turn on NFC, Bluetooth or location, or to
 * grant location permission in the app's settings. showErrorDialog picks a configure function by
 * error code. Each configure function sets the title, a message from the error's getReason, and a
 * positive button that opens the matching system settings screen. A shared cancel button is added
 * afterwards. An optional listener is told which button was pressed, after any settings screen has
 * been started.
 */
package com.cyritro.templatesdk.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.CustomError

object BLEFragmentDialog {

    /**
     * Any other code gets no title, message or positive button, which leaves a dialog with only
     * the cancel button.
     */
    fun showErrorDialog(customError: CustomError, context: Context, listener: BLEFragmentDialogCustomListener? = null) {
        val builder = AlertDialog.Builder(context)
        // Error codes: 2 = NFC off, 405 = Bluetooth, 502/505 = location
        when (customError.code) {
            2 -> configureNoActiveNFC(builder, customError,listener)
            405 -> configureErrorDialogBLE(builder, customError,listener)
            502 -> configureErrorDialogLocalization(builder, customError,listener)
            505 -> configureErrorDialogLocalization(builder, customError,listener)
        }
        // Back presses and outside taps don't dismiss the dialog, so the user must press one of
        // its buttons.
        builder.setCancelable(false)
        setNegativeButton(builder, context,listener)
        builder.show()
    }

    /**
     * requestCode is passed to startActivityForResult, so when the user returns from settings, the
     * activity's onActivityResult receives that code.
     */
    fun showDialogToActivatePermissionLocation(requestCode: Int,activity: Activity, listener: BLEFragmentDialogCustomListener? = null){
		androidx.appcompat.app.AlertDialog.Builder(activity)
			.setTitle(R.string.error_dialog_permit_location_rejeted_title)
			.setMessage(activity.getString(R.string.error_dialog_permit_location_rejeted_text))
			.setPositiveButton(activity.getString(R.string.error_dialog_go_to_setting_button)) { _, _ ->
				toAppSetting(requestCode,activity)
				listener?.clickPositiveButton()
			}
			.setNegativeButton(activity.getString(R.string.error_dialog_cancel_button)) { _, _ ->
				listener?.clickNegativeButton()
			}
			.setCancelable(false)
			.show()
    }


	private fun toAppSetting(requestCode: Int,activity: Activity) {
		Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
			// The package URI built from the calling app's name opens the settings screen on this
			// app's own details page.
			val uri = Uri.fromParts("package", activity.packageName, null)
			data = uri
			activity.startActivityForResult(this,requestCode)
		}
	}

    /**
     * With a null listener the button only closes the dialog.
     */
    private fun setNegativeButton(builder: AlertDialog.Builder,context: Context,listener: BLEFragmentDialogCustomListener?) {
        builder.setNegativeButton(context.getString(R.string.error_dialog_cancel_button)) { _, _ ->
            listener?.clickNegativeButton()
        }
    }

    /**
     * Used for both location codes. The title is fixed, while the message text comes from the
     * error itself.
     */
    private fun configureErrorDialogLocalization(builder: AlertDialog.Builder, customError: CustomError,listener:BLEFragmentDialogCustomListener?) {
        builder.setTitle(builder.context.getString(R.string.error_dialog_loc_title))
        builder.setMessage(customError.getReason(builder.context))
        builder.setPositiveButton(builder.context.getString(R.string.error_dialog_go_to_setting_button)) { _, _ ->
            builder.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            listener?.clickPositiveButton()
        }
    }

    private fun configureErrorDialogBLE(builder: AlertDialog.Builder, customError: CustomError,listener:BLEFragmentDialogCustomListener?) {
        builder.setTitle(builder.context.getString(R.string.error_dialog_ble_title))
        builder.setMessage(customError.getReason(builder.context))
        builder.setPositiveButton(builder.context.getString(R.string.error_dialog_go_to_setting_button)) { _, _ ->
            builder.context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            listener?.clickPositiveButton()
        }
    }

    private fun configureNoActiveNFC(builder: AlertDialog.Builder, error: CustomError,listener:BLEFragmentDialogCustomListener?) {
        builder.setTitle(builder.context.getString(R.string.error_dialog_nfc_title))
        builder.setMessage(error.getReason(builder.context))
        builder.setPositiveButton(builder.context.getString(R.string.error_dialog_go_to_setting_button)) { _, _ ->
            builder.context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            listener?.clickPositiveButton()
        }
    }

    /**
     * clickPositiveButton runs after the settings screen has been started; with no listener, both
     * buttons simply close the dialog.
     */
    interface BLEFragmentDialogCustomListener {
        fun clickPositiveButton()
        fun clickNegativeButton()
    }

}
