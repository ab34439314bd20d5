/*
 * Modal loading dialog that shows the progress-bar layout and cannot be dismissed by back press or
 * an outside touch.
 */
package net.cyritro.payments.features.payment.presentation.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import net.cyritro.payments.R

class DialogWithProcessBar(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_with_progressbar)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun show() {
        // Repeated show calls while the dialog is already visible are ignored.
        if (!isShowing) {
            super.show()
        }
    }
}
