package com.cyritro.templatesdk.view.custom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.cyritro.templatesdk.R

/**
 * [CustomDialog] provides a customizable dialog with a custom layout.
 * It implements the BaseDialogs interface for setting dialog properties.
 */
class CustomDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar),
    BaseDialogs {

    // Dialog components
    private var titleString: CharSequence? = ""
    private var message: CharSequence? = ""
    private var textAcceptButton: CharSequence? = null
    private var textCancelButton: CharSequence? = null
    private var iconResId: Int? = null
    private var iconDrawable: Drawable? = null
    private var onAcceptClickListener: View.OnClickListener? = null
    private var onCancelClickListener: View.OnClickListener? = null
    private var rootView: View? = null
    private var ivIcon: ImageView? = null
    private var isCancelableValue: Boolean = false
    private var cancelableOnTouch: Boolean = false
    private val ICON_GONE = -10  // Custom code to hide the icon

    /**
     * This method returns the dialog instance.
     */
    override fun getDialog(): Dialog {
        // The class itself is the Dialog, so no separate instance exists.
        return this
    }

    /**
     * Views exist only after setContentView, so view setup must follow it. This runs once per
     * instance, on the first show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set content view layout
        setContentView(R.layout.template_dialog_custom)

        // Configure cancelable and canceledOnTouchOutside properties
        this.setCancelable(isCancelableValue)
        this.setCanceledOnTouchOutside(cancelableOnTouch)

        // The click handlers read the listener fields when clicked. A listener set later with a
        // setter therefore takes effect without rebinding.
        initializeViews()
        configureDialog()
    }

    /**
     * Initializes the click listeners for the accept and cancel buttons.
     */
    fun initializeViews() {
        if (findViewById<AppCompatTextView>(R.id.btn_accept) != null) {
            findViewById<AppCompatTextView>(R.id.btn_accept).setOnClickListener {
                onAcceptClickListener?.onClick(it)
                // The caller's listener runs first. Accept then dismisses, while cancel calls
                // cancel(), which also notifies any OnCancelListener on the Dialog before
                // dismissing.
                this.dismiss()
            }
        }

        if (findViewById<AppCompatTextView>(R.id.btn_cancel) != null) {
            findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
                onCancelClickListener?.onClick(it)
                this.cancel()
            }
        }
    }

    /**
     * Configures the dialog with the provided title, message, button texts and icon.
     */
    private fun configureDialog() {
        // Runs on creation, on every showDialog and on every refresh. Views are looked up on each
        // run, so the latest field values are always applied.
        rootView = findViewById(R.id.root_view)
        ivIcon = findViewById(R.id.iv_icon)
        // A null or empty message hides the message view rather than showing blank space.
        if (findViewById<AppCompatTextView>(R.id.tv_message) != null && message != null) {
            if (message!!.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_message).text = message
                findViewById<AppCompatTextView>(R.id.tv_message).visibility = View.VISIBLE
            } else {
                findViewById<AppCompatTextView>(R.id.tv_message).visibility = View.GONE
            }
        } else if (findViewById<AppCompatTextView>(R.id.tv_message) != null && message == null) {
            findViewById<AppCompatTextView>(R.id.tv_message).visibility = View.GONE
        }

        // An empty or null title hides the whole title container. The container is also hidden
        // when the title view is absent.
        if (findViewById<AppCompatTextView>(R.id.tv_title_dialog) != null) {
            if (titleString != null) {
                if (titleString!!.isNotEmpty()) {
                    findViewById<AppCompatTextView>(R.id.tv_title_dialog).text = titleString
                    findViewById<AppCompatTextView>(R.id.tv_title_dialog).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.content_title_dialog)?.visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.content_title_dialog).visibility = View.GONE
                }
            } else {
                findViewById<RelativeLayout>(R.id.content_title_dialog).visibility = View.GONE
            }
        } else if (findViewById<RelativeLayout>(R.id.content_title_dialog) != null) {
            findViewById<RelativeLayout>(R.id.content_title_dialog).visibility = View.GONE
        }

        if (textAcceptButton != null) {
            findViewById<AppCompatTextView>(R.id.btn_accept).text = textAcceptButton
        }

        if (textCancelButton != null) {
            if (findViewById<AppCompatTextView>(R.id.btn_cancel) != null) {
                findViewById<AppCompatTextView>(R.id.btn_cancel).text = textCancelButton
            }
        }

        // The cancel button shows if it has non-empty text or a cancel listener. For example,
        // empty text with a listener still shows the button.
        if (findViewById<AppCompatTextView>(R.id.btn_cancel) != null) {
            findViewById<AppCompatTextView>(R.id.btn_cancel).visibility =
                if (textCancelButton != null && textCancelButton!!.isNotEmpty()) View.VISIBLE
                else if (onCancelClickListener != null) View.VISIBLE else View.GONE
        }

        // iconResId wins over iconDrawable. The hide sentinel also lives in iconResId, so it
        // suppresses a drawable too.
        if (ivIcon != null) {
            if (iconResId != null) {
                if (iconResId == ICON_GONE) {
                    ivIcon?.visibility = View.GONE
                } else {
                    ivIcon?.visibility = View.VISIBLE
                    ivIcon?.setImageResource(iconResId!!)
                }
            } else if (iconDrawable != null) {
                ivIcon?.setImageDrawable(iconDrawable)
            }
        }

        // Tapping the root view cancels the dialog when it is cancelable
        rootView?.setOnClickListener {
            if (isCancelableValue) {
                cancel()
            }
        }
    }

    /**
     * Shows the dialog and configures its contents.
     */
    override fun showDialog() {
        // The first show() triggers onCreate, which configures the views. Calling configureDialog
        // here reapplies values that changed after an earlier showing, since onCreate does not run
        // again.
        show()
        configureDialog()
    }

    /**
     * Builds the dialog with provided [DialogDatas].
     */
    override fun build(dialogData: DialogDatas): BaseDialogs {
        // Delegates to the six-argument build, so every field is reset, including any icon set
        // before.
        this.build(
            title = dialogData.title,
            message = dialogData.message,
            textAcceptButton = dialogData.textAcceptButton,
            acceptListener = dialogData.onAcceptListener,
            textCancelButton = dialogData.textCancelButton,
            cancelListener = dialogData.onCancelListener
        )
        return this
    }

    /**
     * Builds the dialog with provided title, message, and accept button.
     */
    override fun build(
        title: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener?
    ): BaseDialogs {
        // Each build starts from defaults, so setters such as setIconResId must be called after
        // build or their values are lost.
        resetValues()
        this.message = message
        this.titleString = title
        this.textAcceptButton = textAcceptButton
        this.onAcceptClickListener = acceptListener
        return this
    }

    /**
     * Builds the dialog with title and message.
     */
    override fun build(title: CharSequence?, message: CharSequence?): BaseDialogs {
        resetValues()
        this.titleString = title
        this.message = message
        return this
    }

    /**
     * Builds the dialog with all parameters (title, message, accept and cancel buttons).
     */
    override fun build(
        title: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener?,
        textCancelButton: CharSequence?,
        cancelListener: View.OnClickListener?
    ): BaseDialogs {
        resetValues()
        this.titleString = title
        this.message = message
        this.textAcceptButton = textAcceptButton
        this.onAcceptClickListener = acceptListener
        this.textCancelButton = textCancelButton
        this.onCancelClickListener = cancelListener
        return this
    }

    /**
     * Accepts a title but does not apply it to the dialog.
     */
    override fun setTitle(title: String): BaseDialogs {
        return this
    }

    /**
     * Accepts a styled title but does not apply it to the dialog.
     */
    override fun setStyledTitle(title: CharSequence): BaseDialogs {
        return this
    }

    /**
     * Sets the message of the dialog.
     */
    override fun setMessage(message: String): BaseDialogs {
        this.message = message
        return this
    }

    /**
     * Sets a styled message for the dialog.
     */
    override fun setStyledMessage(message: CharSequence): BaseDialogs {
        this.message = message
        return this
    }

    /**
     * Sets the accept button text.
     */
    override fun setAcceptText(textAcceptButton: CharSequence): BaseDialogs {
        this.textAcceptButton = textAcceptButton
        return this
    }

    /**
     * Sets the accept button listener.
     */
    override fun setAcceptListener(onAcceptListener: View.OnClickListener): BaseDialogs {
        this.onAcceptClickListener = onAcceptListener
        return this
    }

    /**
     * Sets the cancel button text.
     */
    override fun setCancelText(textCancelButton: CharSequence): BaseDialogs {
        this.textCancelButton = textCancelButton
        return this
    }

    /**
     * Sets the cancel button listener.
     */
    override fun setCancelListener(onCancelListener: View.OnClickListener): BaseDialogs {
        this.onCancelClickListener = onCancelListener
        return this
    }

    /**
     * Sets an icon resource to be displayed in the dialog.
     */
    override fun setIconResId(iconResId: Int): BaseDialogs {
        this.iconResId = iconResId
        return this
    }

    /**
     * Sets a Drawable icon to be displayed in the dialog.
     */
    override fun setIconDrawable(iconDrawable: Drawable): BaseDialogs {
        this.iconDrawable = iconDrawable
        return this
    }

    /**
     * Hides the dialog icon.
     */
    override fun hideIcon(): BaseDialogs {
        // The sentinel stays until setIconResId or a build replaces it. A later setIconDrawable
        // alone does not bring the icon back.
        this.iconResId = ICON_GONE
        return this
    }

    /**
     * Refreshes the dialog by updating its contents.
     */
    override fun refresh(): BaseDialogs {
        // Applies setter changes to a dialog that is already showing.
        configureDialog()
        return this
    }

    /**
     * Sets whether the dialog can be canceled.
     */
    override fun cancelable(cancelable: Boolean): BaseDialogs {
        // The field is also read by the root view tap handler, so both must stay in step.
        this.isCancelableValue = cancelable
        super.setCancelable(cancelable)
        return this
    }

    /**
     * Sets whether the dialog can be canceled when touched outside.
     */
    override fun canceledOnTouchOutside(cancelableOnTouch: Boolean): BaseDialogs {
        this.cancelableOnTouch = cancelableOnTouch
        super.setCanceledOnTouchOutside(cancelableOnTouch)
        return this
    }

    /**
     * Resets all dialog values to their defaults.
     */
    private fun resetValues() {
        // Title and message become empty, which hides them. Button texts become null, which leaves
        // the layout's own text. The cancelable flags are not reset.
        this.onAcceptClickListener = null
        this.onCancelClickListener = null
        this.titleString = ""
        this.message = ""
        this.textAcceptButton = null
        this.textCancelButton = null
        this.iconResId = null
        this.iconDrawable = null
    }
}
