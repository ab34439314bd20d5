/*
 * Hosts a nested NavHostFragment in its layout. Once the view exists, it finds that host through
 * the child fragment manager and keeps its NavController, and it drops the view binding when the
 * view is destroyed.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.cyritro.templatesdk.view.fragment.BaseUserFragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostHomeBinding

class HomeNavHostFragment : BaseUserFragment() {
    private var biding: FragmentNavhostHomeBinding? = null
    private lateinit var nestedNavHostFragment: NavHostFragment
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        biding = FragmentNavhostHomeBinding.inflate(inflater, container, false)
        return biding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the layout to contain a NavHostFragment under home_fragment_nav_host.
        nestedNavHostFragment = childFragmentManager
            .findFragmentById(R.id.home_fragment_nav_host) as NavHostFragment
        navController = nestedNavHostFragment.navController
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so this fragment no longer holds the destroyed view hierarchy.
        biding = null
    }

    override fun getClassSimpleName(): String? = null
}
