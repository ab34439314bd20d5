/*
 * Hosts a navigation graph for service screens. It takes a widget list from its navigation
 * arguments, finds the NavHostFragment in its layout, and adds that list to the graph as the
 * default value of the argument "key_widgets_list". onCreate must set navController before
 * setFirstNavigation runs, because that method reads navController.graph. The toolbar's home
 * button closes the activity.
 */
package net.cyritro.campusdigital.view.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.ActivityServiceBinding
import net.cyritro.campusdigitalservices.data.WidgetsData

class ServiceActivity : BaseAppCompatActivity() {


    override fun getClassSimpleName(): String? = ServiceActivity::class.simpleName

    private lateinit var binding: ActivityServiceBinding
    private val args: ServiceActivityArgs by navArgs()
    private lateinit var listWidgetsData: List<WidgetsData>
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listWidgetsData = args.keyListWidgets.widgetsList

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.service_activity_nav_host) as? NavHostFragment
        // The !! throws if the layout holds no NavHostFragment under this id.
        navController = navHostFragment!!.navController

        bindingToolBar()
        setFirstNavigation()
    }

    private fun setFirstNavigation() {
        val navGraph = navController.graph
        // The list is attached once as a default value on the graph, so it does not have to be put
        // into a bundle on each navigation.
        val bundle = NavArgument.Builder().setDefaultValue(listWidgetsData).build()

        navGraph.addArgument("key_widgets_list", bundle)
    }

    private fun bindingToolBar() {
        //Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * The up arrow ends the whole activity instead of popping the inner navigation stack. Other
     * items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
