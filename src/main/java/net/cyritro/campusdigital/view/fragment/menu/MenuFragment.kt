/*
 * Shows the side menu: a profile photo and entity logo loaded with Glide, a vertical list of menu
 * entries from a string array, and a logout row. The entries are read in setup, trimmed by
 * filterList and pushed to the adapter in initData, so these steps must run in that order. Taps
 * come back through onClick, which matches the tapped label against string resources and navigates
 * with the navigation graph. Profile taps instead stack credential detail screens over the menu in
 * the parent fragment manager. The activity's bottom bar is hidden on forward navigation and shown
 * again when the menu view is created or a credential detail screen is destroyed.
 */
package net.cyritro.campusdigital.view.fragment.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.view.fragment.CredentialDetailFragment
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.CredentialSliderFragment
import com.cyritro.templatesdk.view.fragment.webView.DetailsWebFragment
import com.cyritro.templatesdk.view.utils.Utils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentMenuBinding
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.adapter.MenuAdapter
import net.cyritro.campusdigital.view.dialog.DialogShowMinorError
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.UserInfoInstance
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

open class MenuFragment : BaseDataBindingFragment<FragmentMenuBinding>(),
    OnClickListener,
    CredentialSliderFragment.CredentialSliderNavigator,
    CredentialDetailFragment.CredentialDetailsNavigator {

    private var menuList: List<String> = emptyList()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached; the fragment passes
     * itself as the adapter's click listener.
     */
    private val menuAdapter: MenuAdapter by lazy {
        MenuAdapter(requireContext(), this)
    }

    override fun getViewBinding(): FragmentMenuBinding = FragmentMenuBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        initListeners()
        initData()
        (requireActivity() as HomeActivity).bottomBar?.visible()
    }

    private fun setup() {
        with(binding) {
            rvMenu.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rvMenu.adapter = menuAdapter
            menuList = resources.getStringArray(R.array.menu_list).toList()
        }
    }

    private fun initListeners() {
        with(binding) {
            imageUser.setOnClickListener {
                goToCredentialsDetails()
            }
            lyLogout.setOnClickListener {
                logout()
            }

            // Queued on the view so the status bar colour is applied after the current setup pass
            // rather than during it.
            lyLogout.post {
                setStatusBarWithColor(this@MenuFragment, requireContext().getColor(R.color.fragment_menu_background_color), false)
                setStatusBarWithColor(this@MenuFragment, requireContext().getColor(R.color.fragment_menu_background_color), true)
                setStatusBarWithColor(this@MenuFragment, requireContext().getColor(R.color.fragment_menu_background_color), false)
            }

            fragmentMenuLayoutProfile.setOnClickListener {
                goToCredentialsDetails()
            }
        }
    }

    private fun initData() {
        setPhoto(UserInfoInstance.getUserInfo().cardInfo.photo)
        setEntityLogo()
        filterList()
        menuAdapter.setResume(menuList)
    }

    private fun filterList() {
        val filterItems = menuList.toMutableList()

        // Drops the item at index 1 of menu_list when the entity flag is off, so that array
        // position must hold the entry tied to this flag; for a three-entry list [a, b, c] the
        // menu becomes [a, c].
        if (!EntityConfiguration.getInstance(requireContext()).isSantanderAdvantageActivate()) {
            filterItems.removeAt(1)
        }
        menuList = filterItems
    }

    private fun setPhoto(urlPhoto: String?) {
        binding.imageUser.run {
            Glide
                .with(requireContext())
                .load(urlPhoto)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ic_placeholder_detalle)
                .error(R.drawable.ic_placeholder_detalle)
                .circleCrop()
                .into(this)
        }
    }

    private fun setEntityLogo() {
        binding.imageEntity.run {
            Glide
                .with(requireContext())
                .load(Utils.getEntityIconURL(EntityConfiguration.getInstance(requireContext()).themeJSON, requireContext()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .fitCenter()
                .into(this)
        }
    }

    private fun logout() {
        (activity as HomeActivity?)?.doLogout()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(this, requireContext().getColor(R.color.fragment_menu_background_color), false)
        // Pops the parent back stack on every resume, so credential detail or web screens stacked
        // over the menu by the methods below do not remain when the menu comes back.
        for (i in 0..parentFragmentManager.backStackEntryCount) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onClick(menuName: String) {
        // Resets the adapter with the current list before handling the tap; a label matching none
        // of the three strings does nothing further.
        menuAdapter.setResume(menuList)
        when {
            menuName == getStringResource(R.string.menu_service) -> {
                toServiceActivity()
            }

            menuName == getStringResource(R.string.menu_benefits) -> {
                checkAge()
            }

            menuName == getStringResource(R.string.menu_release) -> {
                toVersionFragment()
            }
        }
    }

    private fun getStringResource(stringRes: Int) = getString(stringRes)

    private fun checkAge() {
        val birthDate = UserInfoInstance.getUserInfo().birthDate
        // With no birth date the benefits entry is silently ignored; a minor gets the error dialog
        // instead of navigation.
        if (birthDate != null) {
            run {
                if (Utils.isUserMinor(birthDate)) {
                    DialogShowMinorError.show(requireContext())
                } else {
                    toBenefitFragment()
                }
            }
        }
    }

    private fun toServiceActivity() {
        val action = MenuFragmentDirections.actionFragmentToServiceActivity(WidgetsListParcelable(WidgetListInstance.widgetList))
        findNavController().navigate(action)
    }

    private fun toBenefitFragment() {
        // True when the terms of service are null, empty or exactly the text "[]"; any other text
        // gives false, and the result is passed as the navigation argument.
        val firstService = UserInfoInstance.getUserInfo().termsOfService.isNullOrEmpty() || UserInfoInstance.getUserInfo().termsOfService!!.equals("[]")
        val action = MenuFragmentDirections.actionMenuFragmentToSantanderBenefitFragment(firstService)
        findNavController().navigate(action)
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    private fun toVersionFragment() {
        val action = MenuFragmentDirections.actionMenuFragmentToVersionsFragment()
        findNavController().navigate(action)
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    override fun goToCredentialsDetails() {
        val credentialsDetailFragment = CredentialDetailFragment().apply { setCredentialDetailNavigator(this@MenuFragment) }

        // Added on top of the menu container rather than replacing it, with a back stack entry so
        // Back removes it.
        parentFragmentManager.beginTransaction().add(R.id.fragmen_menu_parent, credentialsDetailFragment).addToBackStack(null).commit()
        (requireActivity() as HomeActivity).bottomBar?.gone()

        val detailFragmentManager = parentFragmentManager
        // Watches the parent manager, child fragments included. On the first destroyed
        // CredentialDetailFragment it removes itself and restores the bottom bar; each call to
        // this method registers one such callback.
        detailFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f is CredentialDetailFragment) {
                    detailFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    (activity as HomeActivity?)?.bottomBar?.visible()
                }
            }
        }, true)
    }

    override fun goToCredentialDetailsWeb(url: String) {
        // Stacked the same way as the detail screen, but without touching the bottom bar.
        val detailsFragment: Fragment = DetailsWebFragment().newInstance(url)
        parentFragmentManager.beginTransaction()
            .add(R.id.fragmen_menu_parent, detailsFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun getClassSimpleName(): String? = MenuFragment::class.simpleName
}
