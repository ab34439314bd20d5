/*
 * Drives the home screen. It loads the user, the banners and the widget list through HomeViewModel
 * LiveData. With more than one widget it shows a grid hosted in a child WidgetsFragment, and
 * otherwise a single-service view. When the host HomeActivity reports hasHID, it also runs an
 * access flow: configuration from the view model initializes and starts accessHIDManager, the
 * startup callback requests an invitation, and the invitation result sets accessStatus. That
 * status is persisted through StorageHelper and pushed to the widget. needUpdateCallController
 * flags decide what is refetched when the view is recreated, and onResume re-applies the stored
 * access state.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.controller.SendBannerMetrics
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.templatesdk.domain.genericcases.SendMetricsUseCase
import com.cyritro.templatesdk.models.Banner
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.view.custom.carrousel.CarouselBannerListener
import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBanner
import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBannerItemClick
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.needUpdateCall.HomeNeedUpdateCallController
import net.cyritro.campusdigital.databinding.FragmentHomeBinding
import net.cyritro.campusdigital.domain.usecase.GetUserInfoUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetBannerListUseCase
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.hid.presentation.BluetoothStatus
import net.cyritro.campusdigital.hid.presentation.InvitationCodeStatus
import net.cyritro.campusdigital.hid.presentation.NFCStatus
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.fragment.BaseDialogFragment
import net.cyritro.campusdigital.view.fragment.home.contentservice.ContentOneService
import net.cyritro.campusdigital.view.fragment.home.contentservice.ContentService
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.UserInfoInstance
import net.cyritro.campusdigital.view.utils.UtilsHid
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.home.HomeViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.templateinit.Details
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig

@AndroidEntryPoint(BaseDataBindingFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), NavigationHomeListener,
    CarouselBannerListener, GetCyritroTokenListener {
    /**
     * Scoped to this fragment. onDestroyView calls clearData on it.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Log tag for the LogCat calls below.
     */
    private val TAG = HomeFragment::class.simpleName

    /**
     * Assigned in initUseCasesForHomeViewModel and passed to every homeViewModel.getUser call,
     * including the retry from the error screen.
     */
    lateinit var userInfoUseCase: GetUserInfoUseCase

    /**
     * Only the banner use case uses this client. The user-info use case is given a second client
     * built from the same key.
     */
    private lateinit var libraryApi: DigitalCredentialApi

    private lateinit var bannerUseCase: GetBannerListUseCase
    /**
     * Set only when bannerListLiveData delivers SUCCESS. initData checks isInitialized so it can
     * reuse the list instead of fetching it again.
     */
    private lateinit var bannerList: BannerList
    /**
     * Filled only in the needUpdateUserInfo branch of onViewCreated and read by showBanner as the
     * carousel's fourth data set.
     */
    private lateinit var bannerBenefits: List<Banner>

    private lateinit var sendMetricsUseCase: SendMetricsUseCase

    /**
     * Created lazily by showMoreOneService or setActivatingState. manageInvitationCodeStatus
     * dereferences it with !!, so one of those must have run first.
     */
    private var widgetsFragment: WidgetsFragment? = null

    /**
     * Created on first use by showOnlyOneService and reused after that.
     */
    private var contentOneService: ContentService? = null

    /**
     * Copied from UserInfoInstance in initData. showBanner passes its negation to the carousel,
     * and onItemClick uses it to choose the terms path.
     */
    private var needToAcceptTerms: Boolean = false

    /**
     * Set true only by manageHidState's fallback for an unrecognised stored state. It is passed to
     * WidgetsFragment.init as its last argument.
     */
    private var isWidgetHidLoaded: Boolean = false

    /**
     * Rebuilt on each showMoreOneService call. toCredentialAndAccessControl uses !!, so the grid
     * path must have run before it.
     */
    private var dialogCredentialAndAccessControl: DialogCredentialAndAccessControl? = null

    /**
     * Initialised per fragment object, so its flags start at their defaults when the fragment is
     * constructed and keep their values across view recreation.
     */
    private var needUpdateCallController = HomeNeedUpdateCallController()

    /**
     * These three are set in getHidParamsValues only when hasHID is true. The startup callback and
     * the getHIDConfiguration calls read them, so they must be set before any of those run.
     */
    private lateinit var token: String
    private lateinit var apiKey: String
    private lateinit var deviceId: String

    /**
     * Copied from HomeActivity in onViewCreated. It gates every access-control step in the
     * lifecycle callbacks.
     */
    private var hasHID: Boolean = false

    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    /**
     * Null until manageHidState or an invitation result sets it. checkStatusAfterOnResume does
     * nothing while it is null.
     */
    private var accessStatus: AccessStatus? = null

    /**
     * Passed to accessHIDManager.startUp by the hidConfigurationLiveData observer. On success it
     * asks the view model for an invitation code, or for the update path, using the stored token,
     * api key and device id.
     */
    private val callBackStartup = object : AccessHIDManager.StartUp.InitSdkCallback {
        override fun onStartUpCompleted() {
            homeViewModel.getHIDInvitationOrProceedWithUpdate(
                token = token,
                apikey = apiKey,
                deviceId = deviceId
            )
        }

        // Raises the error badge first. The widget moves to the Error state only when the SDK
        // reports user keys, or when reading them throws. With no keys, accessStatus and the
        // stored state stay unchanged.
        override fun onStartUpFailed(errorCode: String, message: String) {
            showErrorBadgeHID = true
            try {
                val userKeys = accessHIDManager.getUserKeys()
                if(!userKeys.isNullOrEmpty()){
                    manageInvitationCodeStatus(
                        InvitationCodeStatus.Error("", errorCode, message)
                    )
                }
            }catch (e: Exception){
                manageInvitationCodeStatus(
                    InvitationCodeStatus.Error("", errorCode, message)
                )
            }
        }
    }

    /**
     * The only action the receiver is registered for. A local broadcast with this action runs
     * checkStatus.
     */
    private val BROADCAST_KEY = "checkStatus"
    /**
     * Passed to WidgetsFragment to show the error badge. Nothing in this class sets it back to
     * false, so once raised it stays raised for this fragment object.
     */
    private var showErrorBadgeHID: Boolean = false

    /**
     * Registered only between onResume and onPause, and only when hasHID is true.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkStatus()
        }
    }

    override fun getViewBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: use cases first, then the access-control parameters, then the observers,
     * and only then the requests whose results those observers handle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUseCasesForHomeViewModel()

        // Casts the host activity, so this fragment must be hosted by HomeActivity.
        hasHID = (requireActivity() as HomeActivity).hasHID

        if (hasHID) {
            // Reads the token, api key and device id before anything can trigger the callbacks
            // that use them.
            getHidParamsValues()
            homeViewModel.setAccessHIDManagerData(accessHIDManager)
            initLiveDataHid()
        }

        // Observers use viewLifecycleOwner, so they stop with this view and are attached again on
        // each onViewCreated.
        liveUpdateCalls()
        liveUserInfo()
        liveDataBanner()
        liveGetWidgetList()

        // On the first pass it loads the benefits banners and fetches the user, and the user
        // SUCCESS observer then runs initData. Clearing the flag makes a recreated view take the
        // else path, which shows the cached WidgetListInstance list at once without the refresh
        // spinner.
        if (needUpdateCallController.needUpdateUserInfo) {
            val benefits = Configuration.getInstance(requireContext()).getBenefitsBannerList()
            bannerBenefits = Utils.getBenefitsList(benefits)
            homeViewModel.getUser(userInfoUseCase)
            setStatusRefresh(true)
            needUpdateCallController.needUpdateUserInfo = false
        } else {
            initData(WidgetListInstance.widgetList)
            setStatusRefresh(false)
        }

        (requireActivity() as HomeActivity).bottomBar?.let {
            it.visible()
        }
    }

    /**
     * Builds two separate DigitalCredentialApi clients with the same retrieved key, plus the
     * banner-metrics use case that onItemClick uses.
     */
    private fun initUseCasesForHomeViewModel() {
        libraryApi = DigitalCredentialApi.create(GetApiKey.retrieveApiKey(requireContext()), requireContext())
        bannerUseCase = GetBannerListUseCase(libraryApi)
        userInfoUseCase = GetUserInfoUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(requireContext()), requireContext()))
        sendMetricsUseCase = SendMetricsUseCase(SendBannerMetrics(requireContext()))
    }

    /**
     * Maps the persisted state string, compared against each enum's toString, to accessStatus and
     * redraws the HID widget. In any of the four known states, a missing widgetsFragment sends
     * control to setActivatingState instead.
     */
    private fun manageHidState() {
        val state = StorageHelper.getAccessHidState(requireContext())
        LogCat.log(LogCat.LogType.D,TAG,state)
        // INACTIVE passes true as the widget's badge argument, so the badge shows whatever
        // showErrorBadgeHID holds.
        if (state == AccessStatus.INACTIVE.toString()) {
            accessStatus = AccessStatus.INACTIVE
            if (widgetsFragment != null) {
                val currentList = widgetsFragment!!.dataWidgetHid
                widgetsFragment!!.setDataWidgetHid(currentList, accessStatus!!, true)
            } else {
                setActivatingState()
            }
        } else if (state == AccessStatus.PAUSED.toString()) {
            // PAUSED redraws the widget and clears the activating dots without touching scanning.
            accessStatus = AccessStatus.PAUSED
            if (widgetsFragment != null) {
                val currentList = widgetsFragment!!.dataWidgetHid
                widgetsFragment!!.setDataWidgetHid(currentList, accessStatus!!, false)
                widgetsFragment!!.removeActivatingDots()
            } else {
                setActivatingState()
            }
        } else if (state == AccessStatus.ACTIVE.toString()) {
            // ACTIVE restarts scanning before the redraw.
            accessStatus = AccessStatus.ACTIVE
            if (widgetsFragment != null) {
                accessHIDManager.initScanning(requireContext())
                val currentList = widgetsFragment!!.dataWidgetHid
                widgetsFragment!!.setDataWidgetHid(currentList, accessStatus!!, false)
                widgetsFragment!!.removeActivatingDots()
            } else {
                setActivatingState()
            }
        }else if (state == AccessStatus.ACTIVATING.toString()) {
            // ACTIVATING also scans and requests the configuration again. That request leads back
            // to initialize and startUp through the hidConfigurationLiveData observer.
            accessStatus = AccessStatus.ACTIVATING
            if (widgetsFragment != null) {
                accessHIDManager.initScanning(requireContext())
                val currentList = widgetsFragment!!.dataWidgetHid
                widgetsFragment!!.setDataWidgetHid(currentList, accessStatus!!, false)
                homeViewModel.getHIDConfiguration(token, apiKey)
            } else {
                setActivatingState()
            }
        } else {
            // Any other stored value falls back to INACTIVE in memory only. The widget is not
            // redrawn and nothing is persisted.
            accessStatus = AccessStatus.INACTIVE
            isWidgetHidLoaded = true
        }
    }

    /**
     * Builds a fresh WidgetsFragment in the activating state, with the badge off and the loaded
     * flag on, and persists ACTIVATING. It then requests the configuration. The fragment is not
     * attached here; showMoreOneService reuses this instance instead of creating a new one.
     */
    private fun setActivatingState(){
        accessStatus = AccessStatus.ACTIVATING
        widgetsFragment = WidgetsFragment().init(
            needUpdateCallController, this, accessStatus!!,false,true)
        StorageHelper.setAccessHidState(accessStatus.toString(), requireActivity())
        homeViewModel.getHIDConfiguration(token, apiKey)
    }

    /**
     * Forms the startup chain: configuration goes to initialize and startUp, startUp goes to
     * callBackStartup, and that leads to an invitation that reaches manageInvitationCodeStatus.
     * Backend errors at any step become an Error invitation status with the badge raised.
     */
    private fun initLiveDataHid(){
        homeViewModel.viewErrorBackendState.observe(viewLifecycleOwner) {
            showErrorBadgeHID = true
            LogCat.log(LogCat.LogType.E,TAG,"Error: $it")
            // The status code is converted to a string and paired with an empty first argument,
            // the same shape the startup-failure path uses.
            manageInvitationCodeStatus(InvitationCodeStatus.Error(
                    "",
                    it.statusCode.toString(),
                    it.message
                )
            )
        }

        homeViewModel.hidConfigurationLiveData.observe(viewLifecycleOwner) {

            val textLog = "Application ID=${it.applicationId}  Application Version=${it.applicationVersion}  LockServiceCode=${it.lockServiceCode}  OpeningTriggers=${it.openingTriggers}"
            LogCat.log(LogCat.LogType.D,TAG,textLog)

            // initialize and startUp get identical values. Only startUp reports back, through
            // callBackStartup.
            accessHIDManager.initialize(
                context = requireContext(),
                applicationId = it.applicationId,
                applicationVersion = it.applicationVersion,
                lockServiceCode = it.lockServiceCode
            )
            accessHIDManager.startUp(
                context = requireContext(),
                applicationId = it.applicationId,
                applicationVersion = it.applicationVersion,
                lockServiceCode = it.lockServiceCode,
                callback = callBackStartup)
        }

        homeViewModel.hidInvitationLiveData.observe(viewLifecycleOwner) {
            val textLog = "Invitation Code received"
            LogCat.log(LogCat.LogType.D,TAG,textLog)

            manageInvitationCodeStatus(it)
        }
    }

    /**
     * Success becomes ACTIVE only if NFC or Bluetooth is enabled and hasLocationPermissions holds;
     * otherwise it becomes PAUSED and scanning stops. For example, NFC on, Bluetooth off and
     * permissions granted gives ACTIVE and starts scanning, while both radios off gives PAUSED
     * even with permissions. Every other status becomes INACTIVE with the badge raised. Each
     * branch persists its state so that later manageHidState reads agree.
     */
    private fun manageInvitationCodeStatus(invitationCodeStatus: InvitationCodeStatus) {
        // Captured before the when, so the activating dots are removed only when leaving
        // ACTIVATING.
        val previousStatus = accessStatus
        when (invitationCodeStatus) {
            is InvitationCodeStatus.Success -> {
                var forcePauseAccess = true
                if ((UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || UtilsHid.getBluetoothStatus(requireContext()) == BluetoothStatus.Enabled)) {
                    if(hasLocationPermissions()){
                        forcePauseAccess =false
                        accessStatus = AccessStatus.ACTIVE
                        StorageHelper.setAccessHidState(AccessStatus.ACTIVE.toString(),requireContext())
                        accessHIDManager.initScanning(requireContext())
                    }
                }

                //Pause access when neither NFC nor Bluetooth is enabled or the permissions are missing
                if(forcePauseAccess){
                    accessStatus = AccessStatus.PAUSED
                    StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(),requireContext())
                    accessHIDManager.stopScanning()
                }
            }
            else -> {
                showErrorBadgeHID = true
                accessStatus = AccessStatus.INACTIVE
                StorageHelper.setAccessHidState(AccessStatus.INACTIVE.toString(),requireContext())
                accessHIDManager.stopScanning()
            }
        }
        if(previousStatus == AccessStatus.ACTIVATING){
            widgetsFragment!!.removeActivatingDots()
        }
        // Redraws with the widget's current data and the new status. widgetsFragment must already
        // exist here.
        widgetsFragment!!.setDataWidgetHid(widgetsFragment!!.dataWidgetHid,accessStatus!!,showErrorBadgeHID)
    }

    /**
     * The !! throws if there is no current access token. The device id is the platform ANDROID_ID.
     */
    private fun getHidParamsValues(){
        token = AuthStateManager.getInstance(requireContext()).getCurrent().getAccessToken()!!
        apiKey = DigitalCredentialApi.getApiKey()
        deviceId = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun initData(widgetsList: ArrayList<WidgetsData>){
        // Pull-to-refresh fetches a new token. onSuccess then refetches the widget list, and
        // onFailure opens the error screen.
        binding.homeFragmentRefreshLayout.setOnRefreshListener {
            DigitalCredentialApi.create(
                GetApiKey.getApikey(requireContext())!!,
                requireContext()
            ).getCyritroToken(this)
        }

        needToAcceptTerms = UserInfoInstance.needAcceptTermsAndCondition()

        // Banners are touched only when flagged. A list cached from an earlier fetch is
        // redisplayed, and otherwise a fetch is started whose SUCCESS calls showBanner.
        if (needUpdateCallController.needUpdateBanner) {
            if (::bannerList.isInitialized) {
                showBanner()
            } else {
                homeViewModel.getBannerList(bannerUseCase)
            }

            needUpdateCallController.needUpdateBanner = false
        }

        manageOneOrMoreServices(widgetsList)
    }

    /**
     * A size above 1 picks the grid, and 0 or 1 picks the single-service view. For example, 2
     * widgets give the grid with the edit button, while 1 gives the single view with the button
     * hidden.
     */
    private fun manageOneOrMoreServices(widgetsList: ArrayList<WidgetsData>){
        initEditingWidgets(widgetsList)
        if (widgetsList.size > 1) {
            showMoreOneService()
        } else {
            showOnlyOneService()
        }
    }

    /**
     * Reuses widgetsFragment. The tag lookup keeps it from being added twice; if it is already
     * attached, it only refreshes widget details when liveGetWidgetList has flagged new data.
     */
    private fun showMoreOneService() {
        binding.fragmentHomeFrameLayoutWidgets.visible()
        binding.contentOneServiceView.root.gone()

        if(widgetsFragment == null){
            // accessStatus may still be null here, for example when hasHID is false.
            widgetsFragment = WidgetsFragment().init(
                needUpdateCallController, this,accessStatus,showErrorBadgeHID,isWidgetHidLoaded)
        }

        val widgetFragmentIsActive = childFragmentManager.findFragmentByTag("widgetFragment_tag_name")
        if (widgetFragmentIsActive != null) {
            if (needUpdateCallController.needUpdateAllWidgetsDetail) {
                widgetsFragment?.updateCallAllWidgetDetail()
                needUpdateCallController.needUpdateAllWidgetsDetail = false
            }
        } else {
            childFragmentManager.beginTransaction().apply {
                this.replace(
                    R.id.fragment_home_frameLayout_widgets,
                    widgetsFragment!!, "widgetFragment_tag_name"
                ).commit()
            }
        }

        // Replaces any previous dialog instance. Closing it calls sendEventScreeName.
        dialogCredentialAndAccessControl = DialogCredentialAndAccessControl().apply {
            setUserInfo(UserInfoInstance.getUserInfo())
            initCloseListener(object : BaseDialogFragment.DialogCloseListener {
                override fun eventClose() {
                    sendEventScreeName()
                }
            })
        }
    }

    /**
     * The single view is created once and re-initialised on every call with the current user info.
     */
    private fun showOnlyOneService() {
        if (contentOneService == null) {
            contentOneService = ContentOneService(this)
        }
        contentOneService!!.initView(UserInfoInstance.getUserInfo())
        binding.fragmentHomeFrameLayoutWidgets.gone()
        binding.contentOneServiceView.root.visible()
    }

    private fun showBanner() {
        // The carousel takes the inverse of needToAcceptTerms as its terms flag.
        val activateTermsAndConditionsShown = !needToAcceptTerms

        setBannersVisibility(true)

        binding.carouselBanner.apply {
            // Listener, lifecycle and data must be set before build.
            setLifecycleRegistry(this@HomeFragment.lifecycle)
            setCarouselBannerListener(this@HomeFragment)
            setViewVisibilityListener(object : CarrouselBanner.SetVisibilityCarrouselView{
                override fun setVisibility(visibility: Int) {
                    binding.carouselBanner.visibility = visibility
                }
            })

            setData(
                activateTermsAndConditionsShown,
                bannerList.getSantanderBanners(),
                bannerList.getEntityBanners(),
                bannerBenefits
            )
            build()
            (this.findViewById<View>(R.id.viewpager_carousel) as ViewPager2).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            binding.homeFragmentRefreshLayout.isEnabled = false
                        }

                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            binding.homeFragmentRefreshLayout.isEnabled = true
                        } else -> {
                            binding.homeFragmentRefreshLayout.isEnabled = true
                        }
                    }
                }
            })
        }
    }

    private fun setBannersVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.carouselBanner.visible()
        } else {
            // Invisible keeps the carousel's layout space, unlike gone.
            binding.carouselBanner.invisible()
        }
    }

    private fun setStatusRefresh(showRefresh: Boolean) {
        binding.homeFragmentRefreshLayout.isRefreshing = showRefresh
    }

    /**
     * The first matching branch wins. The benefits entity with terms still pending runs an age
     * check and then opens terms; otherwise a non-empty URL sends metrics and opens the web view.
     * A benefits banner whose terms are accepted falls through to the URL branch, and a banner
     * with an empty URL does nothing.
     */
    override fun onItemClick(banner: Banner) {
        when {
            banner.getEntityId() == "santander_benefits_entity_id" && needToAcceptTerms -> {
                CarrouselBannerItemClick.checkAge(UserInfoInstance.getUserInfo(), requireContext()){
                    goToTermsAndConditions()
                }
            }

            banner.getUrl().isNotEmpty() -> {
                homeViewModel.sendBannerMetrics(sendMetricsUseCase, banner.getId())
                CarrouselBannerItemClick.eventOpenBanner(banner, requireContext()){
                    openBannerWebView(banner.getUrl())
                }
            }
        }
    }

    private fun initEditingWidgets(widgetsList: ArrayList<WidgetsData>) {
        // The edit button appears only for more than one widget. It navigates with the whole list
        // wrapped in WidgetsListParcelable.
        if (widgetsList.size > 1) {
            binding.fragmentHomeButtonToEditingWidgets.visible()
            binding.fragmentHomeButtonToEditingWidgets.setOnClickListener {
                findNavController().navigate(
                    HomeFragmentDirections.actionFragmentToServiceActivity(
                        WidgetsListParcelable(
                            widgetsList
                        )
                    )
                )
            }
        } else {
            binding.fragmentHomeButtonToEditingWidgets.gone()
        }
    }

    private fun liveUserInfo(){
        // SUCCESS refreshes the shared user info before initData reads it through
        // UserInfoInstance. ERROR opens the error screen with a retry that fetches the user again.
        homeViewModel.userLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    errorFragmentSuccess()
                    updateCallsViewModel.updateUserInfoInstance()
                    initData(WidgetListInstance.widgetList)
                }

                Status.LOADING -> {
                    setStatusRefresh(true)
                }

                Status.ERROR -> {
                    // The flag is true only for the LoginRequired user error.
                    val isLoginRequired = it.error is UserError.LoginRequired
                    toErrorFragment(isLoginRequired, tryAgain = {
                        homeViewModel.getUser(userInfoUseCase)
                    })
                }

                else -> {}
            }
        }
    }

    private fun liveDataBanner(){
        // LOADING and ERROR hide the carousel, and SUCCESS stores the list before showBanner reads
        // it.
        homeViewModel.bannerListLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    setStatusRefresh(false)
                    setBannersVisibility(true)
                    // This cast throws if the data is not a BannerList.
                    bannerList = it.data as BannerList
                    showBanner()
                }

                Status.LOADING -> {
                    setStatusRefresh(true)
                    setBannersVisibility(false)
                }

                Status.ERROR -> {
                    setStatusRefresh(false)
                    setBannersVisibility(false)
                }
                else -> {}
            }
        }
    }

    private fun liveGetWidgetList(){
        // SUCCESS replaces the shared widget list and raises needUpdateAllWidgetsDetail, so an
        // already attached grid refreshes its details in showMoreOneService.
        homeViewModel.liveWidgetList.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    setStatusRefresh(false)
                    val widgetsList = it.data as ArrayList<WidgetsData>
                    WidgetListInstance.changeWidgetList(widgetsList)
                    needUpdateCallController.needUpdateAllWidgetsDetail = true
                    manageOneOrMoreServices(WidgetListInstance.widgetList)
                }

                Status.LOADING -> {
                    setStatusRefresh(true)
                }

                Status.ERROR -> {
                    // The flag is true only for the LoginRequired widgets-list error. Retry
                    // refetches the list.
                    val isLoginRequired = it.error is GetWidgetsListError.LoginRequired
                    toErrorFragment(isLoginRequired, tryAgain = {
                        homeViewModel.getWidgetSList()
                    })
                }

                else -> {}
            }
        }
    }

    /**
     * A true value marks the banners and widgets for refresh and refetches the user. The user
     * SUCCESS path then runs initData, which sees needUpdateBanner.
     */
    private fun liveUpdateCalls(){
        updateCallsViewModel.needUpdateUserInf.observe(viewLifecycleOwner) {
            if (it) {
                needUpdateCallController.needUpdateBanner = true
                needUpdateCallController.needUpdateWidgetsList = true
                homeViewModel.getUser(userInfoUseCase)
            }
        }
    }

    override fun toCredentialAndAccessControl() {
        // The !! requires that showMoreOneService has built the dialog.
        dialogCredentialAndAccessControl!!.show(parentFragmentManager.beginTransaction(), null)
    }

    override fun closeCredentialAndAccessControl() {
        // Dismisses only a dialog that exists and is visible; otherwise this does nothing.
        if(dialogCredentialAndAccessControl!==null){
            if(dialogCredentialAndAccessControl!!.isVisible){
                dialogCredentialAndAccessControl!!.dismiss()
            }
        }
    }

    override fun toPaymentFragment() {
        findNavController().navigate(R.id.action_homeFragment2_to_myPaymentsFragment)
    }

    override fun toHidActivity() {
        findNavController().navigate(R.id.action_homeFragment_to_hidActivity)
    }

    /**
     * The bottom bar is hidden after navigating, and onViewCreated shows it again on return.
     */
    private fun goToTermsAndConditions() {
        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToTermsAndConditionFragment())
        (requireActivity() as HomeActivity).bottomBar?.let {
            it.gone()
        }
    }

    private fun openBannerWebView(url: String) {
        val args = Bundle()
        args.putString("arg_url", url)
        findNavController().navigate(R.id.action_homeFragment_to_bannerWebViewFragment, args)
        (requireActivity() as HomeActivity).bottomBar?.let {
            it.gone()
        }
    }

    override fun openWidgetWebView(webDetails: Details, widgetKey: String) {
        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToWidgetWebFragment(widgetKey,webDetails))
    }

    override fun onFailure(error: CyritroTokenError) {
        // The flag is true only for the LoginRequired token error.
        toErrorFragment(error is CyritroTokenError.LoginRequired, tryAgain = {
        })
    }

    /**
     * Builds the services config from the key, the fresh token and the theme color as #RRGGBB,
     * then fetches widgets for liveGetWidgetList. For example, mainColor 0xFF1A2B3C masked with
     * 0xFFFFFF gives 0x1A2B3C, formatted as "#1A2B3C"; the mask drops the alpha byte.
     */
    override fun onSuccess(cyritroToken: String) {
        val apiKey = GetApiKey.getApikey(requireContext())!!
        val mainColor = Utils.getMainColor(requireContext())
        val mainColorHex = String.format("#%06X", 0xFFFFFF and mainColor)
        val config = CampusDigitalServicesConfig(apiKey = apiKey, cyritroToken = cyritroToken, mainColor = mainColorHex)
        homeViewModel.initService(config, requireContext())
        homeViewModel.getWidgetSList()
    }

    override fun getClassSimpleName(): String? {
        return HomeFragment::class.simpleName
    }

    /**
     * checkStatusAfterOnResume may rewrite the stored state, manageHidState then applies it, and
     * only after that does the receiver start listening.
     */
    override fun onResume() {
        super.onResume()
        if(hasHID){
            checkStatusAfterOnResume()
            manageHidState()
            registerBroadcast()
        }
        setStatusBarWithColor(this, requireContext().getColor(R.color.home_background_color), true)
    }

    override fun onStop() {
        super.onStop()
        // Clears any activating animation when the fragment leaves the screen.
        if(widgetsFragment!==null){
            widgetsFragment?.removeActivatingDots()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears view-model data whenever the view is torn down.
        homeViewModel.clearData()
    }

    /**
     * The required permissions depend on the API level. On API 31 and up, all three Bluetooth
     * permissions are needed and location is not checked. On API 29–30, fine location is needed.
     * Below 29, coarse or fine is enough. For example, on API 29 with only coarse this returns
     * false, while on API 28 with only coarse it returns true.
     */
    private fun hasLocationPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val hasCoarseLocationPermission = (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasCoarseLocationPermission && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                hasCoarseLocationPermission
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops listening while paused. onDestroy unregisters the same receiver again.
        if(hasHID){
            unregisterBroadcast()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if(hasHID){
            unregisterBroadcast()
        }
    }

    private fun registerBroadcast(){
        val intent = IntentFilter()
        intent.addAction(BROADCAST_KEY)
        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver,intent)
    }

    private fun unregisterBroadcast(){
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Skipped when the stored state is INACTIVE or activation is in progress. Otherwise the stored
     * state becomes ACTIVE when (NFC or Bluetooth) and permissions hold, and PAUSED in every other
     * case. manageHidState then applies it. For example, stored PAUSED with Bluetooth on and
     * permissions granted becomes ACTIVE, and scanning starts if the widget exists.
     */
    private fun checkStatus(){
        val state = StorageHelper.getAccessHidState(requireContext())
        if (state != AccessStatus.INACTIVE.toString() && accessStatus != AccessStatus.ACTIVATING) {
            if ((UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || UtilsHid.getBluetoothStatus(requireContext()) == BluetoothStatus.Enabled)) {
                if(hasLocationPermissions()){
                    StorageHelper.setAccessHidState(AccessStatus.ACTIVE.toString(),requireContext())
                }else{
                    StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(),requireContext())
                }
            }else{
                StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(),requireContext())
            }
            manageHidState()
        }
    }

    /**
     * Runs only after accessStatus has been set once. The widget is first redrawn with the
     * previous in-memory status when widgetsFragment exists. manageHidState then applies the newly
     * stored one.
     */
    private fun checkStatusAfterOnResume(){
        if(accessStatus!==null){
            val state = StorageHelper.getAccessHidState(requireContext())
            if (state != AccessStatus.INACTIVE.toString() && accessStatus != AccessStatus.ACTIVATING) {
                // Makes the same decision as checkStatus, written in negated form: no radio
                // enabled, or permissions missing, gives PAUSED.
                if ((UtilsHid.getNfcStatus(requireContext()) != NFCStatus.Enabled && UtilsHid.getBluetoothStatus(requireContext()) != BluetoothStatus.Enabled)
                    ||(!hasLocationPermissions())
                ) {
                    StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(),requireContext())
                    widgetsFragment?.let { it.setDataWidgetHid(it.dataWidgetHid,accessStatus!!,false) }
                }else{
                    StorageHelper.setAccessHidState(AccessStatus.ACTIVE.toString(),requireContext())
                    widgetsFragment?.let { it.setDataWidgetHid(it.dataWidgetHid,accessStatus!!,false) }
                }
                manageHidState()
            }
        }
    }

    /**
     * Dismisses the credential dialog, if visible, before the base class shows the error screen.
     */
    override fun toErrorFragment(
        isLoginRequired: Boolean,
        errorFragmentModel: ErrorFragmentModel?,
        tryAgain: () -> Unit
    ) {
        closeCredentialAndAccessControl()
        super.toErrorFragment(isLoginRequired, errorFragmentModel, tryAgain)
    }
}
