/*
 * Generic activity base that gets a ViewBinding from the subclass in onCreate and sets its root as
 * the content view. It then calls setWitheStatusBar on every resume.
 */
package net.cyritro.campusdigital.hid.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    lateinit var binding: V

    protected abstract fun getViewBinding(): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists only from this point on, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        binding = getViewBinding()
        setLayout(binding)
    }

    override fun onResume() {
        super.onResume()
        setWitheStatusBar(this)
    }

    private fun setLayout(binding: V) {
        setContentView(binding.root)
    }
}
