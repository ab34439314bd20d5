/*
 * Shows a circular Bluetooth button over a ripple animation, with a message beneath it, and
 * switches the button among an active, a loading and a disabled look. setupBluetooth should run
 * first, since it stores the fill color that every later restyle reads and wires the click
 * handler. Each state change rewrites the one shared GradientDrawable through customizeButtonShape
 * and then assigns it again as the button background, so the button shows the look of the last
 * call.
 */
package com.cyritro.templatesdk.view.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.skyfishjy.library.RippleBackground
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.Utils

class BluetoothTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Called after a button tap has already started the ripple animation.
     */
    interface BlueToothListener {
        fun onClickBlueTooth()
    }

    /**
     * A single drawable reused for every button state; customizeButtonShape changes its shape and
     * color in place.
     */
    private val buttonShape = GradientDrawable()
    /**
     * Fill color for the enabled button; it stays 0, which Android reads as fully transparent,
     * until setupBluetooth stores a value.
     */
    private var bleBackgroundColor: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.template_item_ble, this, true)
    }

    fun setupBluetooth (backgroundColor: Int, message: String, listener: BlueToothListener?) {
        this.bleBackgroundColor = backgroundColor
        // The ripple paint and button shape are styled only when the layout has the ripple view;
        // the message and the click handler are set either way.
        if (findViewById<RippleBackground>(R.id.waving) != null) {
            val colorIcons =
                Utils.getPaint(findViewById<RippleBackground>(R.id.waving))
            colorIcons?.setColor(backgroundColor)
            this.customizeButtonShape(true)
            findViewById<ImageButton>(R.id.bt_ble).background =
                buttonShape
        }
        findViewById<TextView>(R.id.tv_message_ble).text = message
        // A tap starts the ripple before notifying the listener, so a null listener still gets the
        // animation.
        findViewById<ImageButton>(R.id.bt_ble).setOnClickListener {
            findViewById<RippleBackground>(R.id.waving).startRippleAnimation()
            listener?.onClickBlueTooth()
        }
    }

    fun showMessage(visible: Boolean) {
        findViewById<TextView>(R.id.tv_message_ble).visibility = (if (visible) View.VISIBLE else View.GONE)
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.tv_message_ble).text = (message)
    }

    /**
     * Hace el boton de BLE un boton desactivado con animacion
     */
    fun showLoadingButtonBLE() {
        // Taps are blocked while the ripple plays, but the button keeps the enabled colors.
        findViewById<ImageButton>(R.id.bt_ble).isEnabled =  false
        this.customizeButtonShape(true)
        findViewById<ImageButton>(R.id.bt_ble).background = this.buttonShape
        findViewById<RippleBackground>(R.id.waving).startRippleAnimation()
        findViewById<TextView>(R.id.tv_message_ble).setText(R.string.digital_cred_ble_running)
    }

    /**
     * Hace el boton de BLE un boton activado sin animacion
     */
    fun hideLoadingButtonBLE() {
        findViewById<ImageButton>(R.id.bt_ble).isEnabled = true
        this.customizeButtonShape(true)
        findViewById<ImageButton>(R.id.bt_ble).background = this.buttonShape
        if (findViewById<RippleBackground>(R.id.waving) != null) {
            findViewById<RippleBackground>(R.id.waving).stopRippleAnimation()
        }
        findViewById<TextView>(R.id.tv_message_ble).setText(R.string.digital_cred_open)
    }

    /**
     * Hace el boton de BLE un boton desactivado
     */
    fun disableBLEButton() {
        // Unlike hideLoadingButtonBLE, this hides the message entirely and switches to the grey
        // disabled colors.
        findViewById<ImageButton>(R.id.bt_ble).isEnabled =  false
        findViewById<RippleBackground>(R.id.waving).stopRippleAnimation()
        findViewById<TextView>(R.id.tv_message_ble).visibility = View.GONE
        this.customizeButtonShape(false)
        findViewById<ImageButton>(R.id.bt_ble).background = this.buttonShape
    }

    /**
     * Personaliza el color y el shape de los botones dependiendo de su estado
     *
     * @param isEnabled True si se quiere crear un boton habilitado,
     * false en caso de que se quiera crear un boton deshabilitado
     */
    private fun customizeButtonShape(isEnabled: Boolean) {
        // Corner radii only shape rectangles, so these eight zeros (an x and y radius for each
        // corner) do not change the oval.
        this.buttonShape.shape = GradientDrawable.OVAL
        this.buttonShape.cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f, 0f,
            0f, 0f, 0f
        )
        // Enabled gives an icon tint that Utils picks for the main-color background, on the stored
        // bleBackgroundColor; disabled gives a white icon on warm grey.
        if (isEnabled) {
            this.findViewById<ImageButton>(R.id.bt_ble).setColorFilter(Utils.getCustomColorForMainColorInBackground(
                context))
            this.buttonShape.setColor(this.bleBackgroundColor)
        } else {
            this.findViewById<ImageButton>(R.id.bt_ble).setColorFilter(ContextCompat.getColor(context,
                R.color.white))
            this.buttonShape.setColor(ContextCompat.getColor(context, R.color.warm_grey))
        }
    }

}
