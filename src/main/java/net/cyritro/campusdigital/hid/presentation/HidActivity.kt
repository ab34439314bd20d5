/*
 * Hosts the HID screens. On creation it inflates activity_hid and takes the NavController from the
 * nav_host_hid NavHostFragment. Hilt generates Hilt_HidActivity on top of BaseAppCompatActivity,
 * which injects dependencies during super.onCreate.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity

@AndroidEntryPoint(BaseAppCompatActivity::class)
class HidActivity : Hilt_HidActivity() {

    private lateinit var navController: NavController


    var iscomingToForeground: Boolean? = null

    override fun getClassSimpleName(): String = HidActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hid)

        // This must follow setContentView: before the layout is inflated, findFragmentById returns
        // null and the cast throws.
        initNavigationComponent()
    }

    private fun initNavigationComponent() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_hid) as NavHostFragment
        navController = navHost.navController
    }
}
