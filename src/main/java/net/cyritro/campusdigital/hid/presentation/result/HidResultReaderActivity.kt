/*
 * Shows the outcome of a reader interaction on the shared result layout. It is launched from any
 * context through buildIntent with a HidResultReader extra. onCreate registers a local broadcast
 * receiver for the KEY_HID_FINISH action, so other components can close the screen, then shows
 * either the success panel or the error panel. Both panels close on their button or after a
 * five-second delay. The receiver is unregistered in onDestroy, pairing with its registration in
 * onCreate.
 */
package net.cyritro.campusdigital.hid.presentation.result

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.view.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.LayoutHidResultBinding
import net.cyritro.campusdigital.hid.presentation.base.BaseActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

@AndroidEntryPoint(BaseActivity::class)
class HidResultReaderActivity() :
    Hilt_HidResultReaderActivity<LayoutHidResultBinding>() {

    companion object {
        const val KEY_HID_RESULT_READER = "key_hid_result_reader"
        /**
         * Used as a broadcast action, not an extra key. A local broadcast with this action
         * finishes any open instance.
         */
        const val KEY_HID_FINISH = "key_hid_finish"

        fun buildIntent(context: Context, hidResultReader: HidResultReader): Intent {
            return Intent(context, HidResultReaderActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets callers without an activity context, such as
                // services or receivers, start this screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(KEY_HID_RESULT_READER, hidResultReader)
            }
        }
    }

    /**
     * Ignores the intent's content, because the filter already limits it to KEY_HID_FINISH.
     */
    private val contextBasedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering before initUI means a finish broadcast sent while the UI is being set up is
        // still received.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                contextBasedReceiver,
                IntentFilter().also {
                    it.addAction(KEY_HID_FINISH)
                }
            )
        initUI()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(
            this,
            ColorUtils.getColorWithAlpha(Utils.getMainColor(this), 0.1f),
            true
        )
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in onCreate. Without it, the manager
        // singleton would keep referencing this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contextBasedReceiver)
        super.onDestroy()
    }

    private fun initUI() {
        // The when is exhaustive over the sealed HidResultReader, so each outcome maps to exactly
        // one panel.
        when (getRequestFailureData()) {
            is HidResultReader.SuccessReader -> {
                showSuccess()
            }
            is HidResultReader.ErrorReader -> {
                showErrorReader()
            }
        }
    }

    private fun showSuccess() {
        // The success panel gets the same tint as the status bar: the main color with alpha 0.1f.
        binding.layoutSuccess.clReaderSuccess.run { setBackgroundColorEntity(this) }
        binding.layoutSuccess.clReaderSuccess.run { visible(this) }
        binding.layoutError.clReaderError.run { gone(this) }
        binding.layoutError.ivClose.run { gone(this) }
        binding.layoutError.tvInformation.run { gone(this) }

        // The format argument of the success text is filled with the fixed name "Northgate".
        binding.layoutSuccess.tvDetailSuccess.text =
            resources.getString(R.string.hid_reader_success_text, "Northgate")
        binding.layoutSuccess.btSuccess.setOnClickListener {
            finish()
        }
        // configure receives its own listener, which also finishes the activity.
        binding.layoutSuccess.btSuccess.configure(
            getString(R.string.hid_reader_button_ok),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    finish()
                }
            },
            false,
            false
        )
        // A successful read is dismissed automatically, the same as an error.
        initTimeoutToClose()
    }

    private fun showErrorReader() {
        binding.layoutError.clReaderError.run {
            setBackgroundColorEntity(this)
        }
        binding.layoutSuccess.clReaderSuccess.run { gone(this) }
        binding.layoutError.clReaderError.run { visible(this) }
        binding.layoutError.ivClose.run { gone(this) }
        // Unlike the success panel, the error panel keeps the information text visible and hides
        // the close icon.
        binding.layoutError.tvInformation.run { visible(this) }

        binding.layoutError.tvError.text = getString(R.string.hid_reader_error_title)
        binding.layoutError.tvDetailError.text =
            getString(R.string.hid_reader_error_text)
        binding.layoutError.btError.configure(
            getString(R.string.hid_reader_button_error),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    finish()
                }
            },
            false,
            false
        )
        binding.layoutError.tvInformation.text = getString(R.string.hid_reader_error_info)
        initTimeoutToClose()
    }

    private fun setBackgroundColorEntity(view: View) {
        view.setBackgroundColor(
            ColorUtils.getColorWithAlpha(Utils.getMainColor(this), 0.1f)
        )
    }

    // Closes the result screen automatically after five seconds
    private fun initTimeoutToClose() {
        // A Handler on the main looper runs finish on the UI thread 5000 milliseconds after the
        // panel is shown.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                finish()
            },
            5000
        )
    }

    /**
     * The activity must be started with a HidResultReader extra, as buildIntent does. If the extra
     * is missing, the cast of null throws during onCreate.
     */
    private fun getRequestFailureData(): HidResultReader =
        intent.extras?.getSerializable(KEY_HID_RESULT_READER) as HidResultReader

    /**
     * Both panels live in this one binding, and the show methods toggle their visibility.
     */
    override fun getViewBinding(): LayoutHidResultBinding {
        return LayoutHidResultBinding.inflate(layoutInflater)
    }
}
