package com.cyritro.templatesdk.view.custom.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View

/**
 * [BaseDialogs] provides an interface to display a generic dialog.
 */
interface BaseDialogs {
    /**
     * Sets the title of the dialog.
     *
     * @param title The title to be displayed.
     */
    fun setTitle(title: String): BaseDialogs

    /**
     * Sets the message of the dialog.
     *
     * @param message The message to be displayed.
     */
    fun setMessage(message: String): BaseDialogs

    /**
     * Sets the accept button text to be used.
     *
     * @param textAcceptButton The text to be displayed on the accept button.
     */
    fun setAcceptText(textAcceptButton: CharSequence): BaseDialogs

    /**
     * Sets the click listener for the accept button.
     *
     * @param onAcceptListener The click listener.
     */
    fun setAcceptListener(onAcceptListener: View.OnClickListener): BaseDialogs

    /**
     * Sets the cancel button text to be used.
     *
     * @param textCancelButton The text to be displayed on the cancel button.
     */
    fun setCancelText(textCancelButton: CharSequence): BaseDialogs

    /**
     * Sets the click listener for the cancel button.
     *
     * @param onCancelListener The click listener.
     */
    fun setCancelListener(onCancelListener: View.OnClickListener): BaseDialogs

    /**
     * Sets the icon to be displayed at the top of the dialog.
     *
     * @param iconResId The resource id for the icon.
     */
    fun setIconResId(iconResId: Int): BaseDialogs

    /**
     * Sets a drawable icon to be displayed at the top of the dialog.
     *
     * @param iconDrawable The drawable icon.
     */
    fun setIconDrawable(iconDrawable: Drawable): BaseDialogs

    /**
     * Hide the icon.
     */
    fun hideIcon(): BaseDialogs

    /**
     * Refreshes the dialog content.
     */
    fun refresh(): BaseDialogs

    /**
     * Sets the dialog to be cancelable or not by pressing the back button.
     *
     * @param cancelable True if cancelable, false otherwise.
     */
    fun cancelable(cancelable: Boolean): BaseDialogs

    /**
     * Sets the dialog cancelable when the user taps outside of the dialog area.
     *
     * @param cancelableOnTouch True if cancelable, false otherwise.
     */
    fun canceledOnTouchOutside(cancelableOnTouch: Boolean): BaseDialogs

    /**
     * Exposes the platform Dialog behind this builder, for calls this interface does not cover.
     */
    fun getDialog(): Dialog

    /**
     * Sets the title of the dialog.
     *
     * @param title The title to be displayed.
     */
    fun setStyledTitle(title: CharSequence): BaseDialogs

    /**
     * Sets the message of the dialog.
     *
     * @param message The message to be displayed.
     */
    fun setStyledMessage(message: CharSequence): BaseDialogs

    /**
     * Builds the dialog from a DialogDatas holding the title, message, button texts and listeners.
     */
    fun build(dialogData: DialogDatas): BaseDialogs

    /**
     * Builds a dialog that has only a title and a message.
     */
    fun build(title: CharSequence?, message: CharSequence?): BaseDialogs

    /**
     * Title and message default to empty strings, but textAcceptButton has no default. Callers who
     * skip title or message must therefore pass it by name.
     */
    fun build(
        title: CharSequence? = "",
        message: CharSequence? = "",
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener? = null
    ): BaseDialogs

    /**
     * Both button texts have no default and must be passed. Both listeners default to null.
     */
    fun build(
        title: CharSequence? = "",
        message: CharSequence? = "",
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener? = null,
        textCancelButton: CharSequence?,
        cancelListener: View.OnClickListener? = null
    ): BaseDialogs

    /**
     * Displays the dialog as configured by the preceding build and setter calls.
     */
    fun showDialog()
}
