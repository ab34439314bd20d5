package net.cyritro.campusdigital.view.fragment.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import dagger.hilt.android.AndroidEntryPoint

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.MessageController
import net.cyritro.campusdigital.databinding.ActivityHomeFragmentBinding
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.adapter.BottomBarFragmentAdapter
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.customview.bottombar.BottomNavigationNames
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.viewmodel.MessageViewModel
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel
import net.cyritro.campusdigital.viewmodel.home.HomeViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig

@AndroidEntryPoint(BaseDataBindingFragment::class)
class HomeActivityFragment : Hilt_HomeActivityFragment<ActivityHomeFragmentBinding>() {

    private lateinit var bottomBar: BottomBarView
    private lateinit var bottomNavigation: BottomNavigationView
    private val homeViewModel: HomeViewModel by viewModels()
    private var flagIsInit: Boolean = false
    private var isToMessage: Boolean = false

    private val messageViewModel: MessageViewModel by viewModels {
        MessageViewModel.GetMessageViewModelFactory(requireActivity().application)
    }

    /**
     * Registered only between onStart and onStop. Broadcasts arriving outside that window are
     * missed, so the badge refreshes on the next start or view creation.
     */
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action and the extra share the name "notification_arrived". The extra must be
            // true to refresh.
            if (intent.getBooleanExtra("notification_arrived", false)) {
                setNumberNotViewMessage()
            }
        }
    }

    val messageController = MessageController(null)


    override fun getViewBinding() = ActivityHomeFragmentBinding.inflate(layoutInflater)
    override fun getClassSimpleName(): String? {
        return null
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            notificationReceiver, IntentFilter("notification_arrived")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomBar = binding.homeBottomBar
        bottomNavigation = bottomBar.bottomNavigation
        (requireActivity() as HomeActivity).bottomBar = bottomBar

        // The first view creation starts loading and fetches widgets and messages. Later view
        // creations on the same instance reuse the cached message counts and only rebuild the
        // navigation. The observers follow the fragment, not its first view, so they outlive it.
        if (!flagIsInit) {
            arguments?.let {
                // Read only on the first view creation. Later ones keep the value already stored.
                isToMessage = it.getBoolean(ARG_IS_TO_MESSAGE)
            }
            liveMessage()
            liveNavigation()
            liveGetWidgetList()
            (requireActivity() as HomeActivity).toLoadingFragment()
            // Deferred until the bottom navigation has been posted to its message queue, so the
            // loading screen is requested before the badge refresh and the service setup run.
            bottomNavigation.post {
                setNumberNotViewMessage()

                homeViewModel.initService(
                    CampusDigitalServicesConfig(
                        apiKey = GetApiKey.getApikey(requireContext())!!,
                        cyritroToken = AuthStateManager.getInstance(requireContext()).current.accessToken!!,
                        mainColor = String.format(
                            "#%06X",
                            (0xFFFFFF and Utils.getMainColor(
                                requireContext()
                            ))
                        )
                    ), requireContext()
                )
                homeViewModel.getWidgetSList()
            }
            flagIsInit = true
        } else {
            updateNumberMessage(messageController.getAllMessageNotViewNumber())
            initHome()
        }
    }

    private fun initHome() {
        parentFragmentManager.popBackStack()
        initBottomNavigationListener()
        if (isToMessage) {
            // Setting selectedItemId fires the item listener, so the listener must be installed
            // first for the pager to follow.
            bottomNavigation.selectedItemId = BottomNavigationNames.MESSAGES.itemId
        } else {
            bottomNavigation.selectedItemId = BottomNavigationNames.HOME.itemId
        }
    }

    private fun initBottomNavigationListener() {
        view!!.findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = BottomBarFragmentAdapter(
                requireActivity(),
                bottomBar
            )
        }
        view!!.findViewById<ViewPager2>(R.id.viewPager).apply {
            // Swiping is off, so the page changes only through the bottom navigation.
            isUserInputEnabled = false
        }
        // Pages are home 0, messages 1 and other service 2. The menu page index comes from the
        // bottom bar. Returning true marks the tapped item as selected.
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottomBarHome -> {
                    bottomBar.onMenuItemClickListener.invoke(0)
                    view!!.findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(0, false)
                }
                R.id.bottomBarMenu -> {
                    val positionMenu = bottomBar.getMenuPosition()
                    bottomBar.onMenuItemClickListener.invoke(positionMenu)
                    view!!.findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(positionMenu, false)

                }
                R.id.bottomBarMessage -> {
                    bottomBar.onMenuItemClickListener.invoke(1) // MESSAGE -> 1 POSICION
                    view!!.findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(1, false)
                }
                R.id.bottomBarOtherService -> {
                    bottomBar.onMenuItemClickListener.invoke(2)
                    view!!.findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(2, false)
                }
            }
            true
        }
    }

    /**
     * The count is not read directly. A token check triggers the fetch, and liveMessage updates
     * the badge.
     */
    private fun setNumberNotViewMessage() {
        checkSessionForMessages()
    }

    private fun navigationToHome() {
        bottomNavigation.selectedItemId = R.id.bottomBarHome
    }

    private fun liveNavigation() {
        UpdateCallsViewModel.updateCallsViewModel = updateCallsViewModel
        updateCallsViewModel.isNavigationToHome.observe(this) {
            if (it) {
                navigationToHome()
            }
        }
    }

    private fun liveGetWidgetList() {
        homeViewModel.liveWidgetList.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val list: ArrayList<WidgetsData> = it.data as ArrayList<WidgetsData>
                    WidgetListInstance.changeWidgetList(list)
                    // Any widget whose key is "hid" sets the flag. It is only ever set to true
                    // here.
                    list.forEach { widgetsData ->
                        if (widgetsData.key == "hid") {
                            (requireActivity() as HomeActivity).hasHID = true
                        }
                    }
                    // Home navigation is built only after the widget list arrives.
                    initHome()
                }
                // The retry lambda requests the widget list again.
                Status.ERROR -> toErrorFragment(
                    it.error is GetWidgetsListError.LoginRequired
                ) {
                    homeViewModel.getWidgetSList()
                }
                Status.LOADING -> {
                }
                else -> {}
            }
        }
    }

    private fun liveMessage() {
        messageViewModel.messageLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The controller is updated before the badge is read from it. The message list
                    // refresh is signalled last.
                    messageController.updateMessageDataResponse(it.data as MessagesDataResponse)
                    updateNumberMessage(messageController.getAllMessageNotViewNumber())
                    updateCallsViewModel.needUpdateMessageList()
                }
                Status.ERROR -> toErrorFragment(
                    it.error is GetMessagesError.LoginRequired
                ) {
                    messageViewModel.getMessage()
                }
                Status.LOADING -> {

                }
                else -> {}
            }
        }
    }

    fun updateNumberMessage(number: Int) {
        bottomBar.updateMessageBadge(
            number,
            requireActivity()
        )
    }

    override fun onStop() {
        super.onStop()
        removeBroadCastReceiver()
    }

    fun removeBroadCastReceiver() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(notificationReceiver)
    }

    private fun checkSessionForMessages() {
        // Without an API key nothing is fetched and the badge keeps its last value.
        GetApiKey.getApikey(requireContext())?.let { apiKey ->
            DigitalCredentialApi.create(apiKey, requireContext())
                .getCyritroToken(object : GetCyritroTokenListener {
                    // Any token failure is treated as a login-required error, with no retry
                    // action.
                    override fun onFailure(error: CyritroTokenError) {
                        this@HomeActivityFragment.toErrorFragment(true) {
                        }
                    }

                    // The token value is unused. Success only gates the message fetch.
                    override fun onSuccess(cyritroToken: String) {
                        messageViewModel.getMessage()
                    }
                })
        }
    }

    companion object {
        private const val ARG_IS_TO_MESSAGE = "arg_is_to_message"

        /**
         * The flag travels in the arguments Bundle, so it survives fragment recreation.
         */
        fun newInstance(isToMessage: Boolean) = HomeActivityFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_TO_MESSAGE, isToMessage)
            }
        }
    }

}
