/*
 * Shows a modal alert about the under-age error, with a bold black TextView as a custom title in
 * place of the builder's plain title, and a single button whose empty handler only lets the dialog
 * close.
 */
package net.cyritro.campusdigital.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import net.cyritro.campusdigital.R

object DialogShowMinorError {

    fun show(context: Context){

        val title = TextView(context)
        title.setText(R.string.error_under_age_title)
        title.setPadding(50, 30, 30, 20)
        title.setTypeface(null, Typeface.BOLD)
        title.setTextColor(Color.BLACK)
        title.setTextSize(18f)
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.error_under_age_text))
            .setPositiveButton(context.getString(R.string.error_under_age_button)) { _, _ ->
            }
            .setCustomTitle(title)
            .show()
    }
}
