/*
 * Shows a progress bar over the error page while a retry runs, swallowing the back key so the user
 * cannot leave during loading. It turns the status bar white on each resume, and ErrorFragment
 * restores its own color when it removes this overlay.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

class LoadingResponseFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.loading_response_fragment, container, false)
        // Focus is needed for the key listener to receive back presses.
        v.isFocusableInTouchMode = true
        v.requestFocus()
        // consume the back key while loading
        v.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (event.action == KeyEvent.ACTION_DOWN) {
                // The back key's ACTION_DOWN is consumed. Other keys and all ACTION_UP events
                // return false and pass on.
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        true
                    }
                    else -> false
                }
            } else false
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        setWitheStatusBar(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ProgressBar>(R.id.loading_response_progressBar).visibility = View.VISIBLE
    }

    companion object {
        const val LOADING_RESPONSE_Fragment_TAG_NAME = "loading_response_fragment"
    }
}
