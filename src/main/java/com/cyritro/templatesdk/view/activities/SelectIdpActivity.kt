/*
 * Hosts the identity-provider picker fragment, passes the chosen apiKey to the listener stored in
 * the companion object, then closes. Callers must call setIdpListener before starting this
 * activity, because onIdpSelected reads a lateinit property and throws if it was never set. On
 * recreation the existing fragment is found and given a fresh callback instead of a second
 * fragment being added.
 */
package com.cyritro.templatesdk.view.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.domain.genericcases.GetUserInfoUseCase
import com.cyritro.templatesdk.listeners.TemplateIdpListener
import com.cyritro.templatesdk.view.fragment.IdpFragment

class SelectIdpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.template_idp_activity)

        val idpListener = object : TemplateIdpListener {
            override fun onIdpSelected(apiKey: String) {
                LogCat.log(
                    LogCat.LogType.D,
                    TAG,
                    "IDPPPPPP: $apiKey"
                )
                listener.onIdpSelected(apiKey)
                finish()
            }
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.template_idp_container, DigitalCredentialTemplate.selectIdp(idpListener))
                .addToBackStack(null)
                .commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.template_idp_container) as? IdpFragment)
                ?.setListener(idpListener)
        }

        // Backing out of the only back-stack entry, the fragment added with addToBackStack, drops
        // the count to zero, so the activity finishes instead of showing an empty container.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
    }

    companion object {
        private val TAG = SelectIdpActivity::class.simpleName
        lateinit var listener: TemplateIdpListener

        fun setIdpListener(listener: TemplateIdpListener) {
            this.listener = listener
        }
    }

}
