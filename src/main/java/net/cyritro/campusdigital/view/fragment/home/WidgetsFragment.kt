/*
 * Shows the home widgets in a RecyclerView and loads each widget's data through WidgetsViewModel,
 * pushing every result into the WidgetsAdapter. The host must call init before the view is
 * created, because the lateinit controller and navigation listener are read when services are
 * called and when LiveData fires. Flags in HomeNeedUpdateCallController decide whether each data
 * widget is fetched, and each fetch clears its flag. A flag is set again by
 * updateCallAllWidgetDetail, a widget tap or the debts update signal. Credential and debts are
 * fetched only after a token is obtained, and login-required failures open the error fragment.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.controller.needUpdateCall.HomeNeedUpdateCallController
import net.cyritro.campusdigital.controller.needUpdateCall.NeedUpdateWidgetsWebsData
import net.cyritro.campusdigital.controller.needUpdateCall.haveThisWidgetData
import net.cyritro.campusdigital.controller.needUpdateCall.isNeedUpdate
import net.cyritro.campusdigital.controller.needUpdateCall.setIfNeedUpdate
import net.cyritro.campusdigital.databinding.FragmentWidgetsBinding
import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetType
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsKeys
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebErrorWithKey
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.CustomViewModelFactory
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.home.widgets.WidgetsViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.templateinit.Details

/**
 * Passes itself to the adapter as the click listener, so taps arrive in onWidgetItemClick.
 */
class WidgetsFragment : BaseDataBindingFragment<FragmentWidgetsBinding>(),
    WidgetsAdapter.WidgetItemOnclickListener {

    companion object {
        const val WIDGET_FRAGMENT_TAG_NAME = "widgetFragment_tag_name"
    }

    /**
     * Holds the per-widget need-update and can-call flags; assigned only in init.
     */
    private lateinit var needUpdateCallController: HomeNeedUpdateCallController
    /**
     * Last HID data received on success; set to null never, only replaced.
     */
    var dataWidgetHid: WidgetsHidData? = null
    /**
     * Kept here so a rebuilt adapter in fillWidgets starts with the latest status from
     * setDataWidgetHid.
     */
    private var accessStatus: AccessStatus? = null
    private var showErrorBadgeHID = false
    private lateinit var homeNavigationListener: NavigationHomeListener

    private var isWidgetHidLoaded = false

    /**
     * Scoped to this fragment and created on first read, which needs the fragment to be attached
     * because of requireActivity.
     */
    internal val widgetsViewModel: WidgetsViewModel by lazy {
        val application = requireActivity().application
        val viewModelFactory = CustomViewModelFactory(application, this@WidgetsFragment)
        ViewModelProvider(this@WidgetsFragment, viewModelFactory)[WidgetsViewModel::class.java]
    }
    /**
     * Lives on the fragment, not the view, so onViewCreated after a view recreation only rebuilds
     * the adapter and does not call services again; it also gates updateCallAllWidgetDetail.
     */
    private var flagInit = false

    override fun getViewBinding() = FragmentWidgetsBinding.inflate(layoutInflater)

    override fun getClassSimpleName() = WidgetsFragment::class.simpleName

    /**
     * Shared by reference with the adapter, which reads web data from it after updateWidgetWeb.
     */
    private val widgetWebDataList = ArrayList<WidgetWebDataWithKey>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the adapter exists; LiveData delivers only once the view
        // lifecycle starts, by which time fillWidgets has set the adapter they cast to.
        liveUpdate()
        liveGetWidgetCredential()
        liveGetWidgetDebts()
        liveGetWidgetHid()

        fillWidgets(WidgetListInstance.widgetList)
        if (!flagInit) {
            callWidgetsServices(WidgetListInstance.widgetList)
            flagInit = true
        }
    }

    /**
     * Returns this so creation and setup can be chained; it must run before onViewCreated.
     */
    fun init(
        needUpdateCallController: HomeNeedUpdateCallController,
        homeNavigationListener: NavigationHomeListener,
        accessStatus: AccessStatus?,
        showErrorBadgeHID: Boolean,
        isWidgetHidLoaded: Boolean,
    ): WidgetsFragment {
        this.needUpdateCallController = needUpdateCallController
        this.homeNavigationListener = homeNavigationListener
        this.accessStatus = accessStatus
        this.showErrorBadgeHID = showErrorBadgeHID
        this.isWidgetHidLoaded = isWidgetHidLoaded

        return this
    }

    /**
     * Does nothing before the first load. Otherwise it resets every flag to true and empties the
     * web flag list, so callWebDataService treats each web key as new: for key "x",
     * haveThisWidgetData is false, an entry is added and its LiveData is observed again.
     */
    fun updateCallAllWidgetDetail() {
        if (flagInit) {
            needUpdateCallController.needUpdateWidgetsWebData.clear()
            needUpdateCallController.needUpdateWidgetsDebts = true
            needUpdateCallController.needUpdateWidgetsHid = true
            needUpdateCallController.needUpdateWidgetsCredential = true

            widgetWebDataList.clear()
            // Cleared together with the local list so old web results are not shown in the rebuilt
            // adapter.
            widgetsViewModel.clearWidgetWebLiveDataList()
            fillWidgets(WidgetListInstance.widgetList)
            callWidgetsServices(WidgetListInstance.widgetList)
        }
    }

    /**
     * Builds a fresh adapter each time with all loaded-success flags false, so each data widget
     * shows as not loaded until its observer pushes data.
     */
    private fun fillWidgets(widgetsList: ArrayList<WidgetsData>) {
        val mainColor = Utils.getMainColor(requireContext())
        val customColorForMainColorInBackground =
            Utils.getCustomColorForMainColorInBackground(requireContext(), mainColor)

        binding.fragmentWidgetsRecyclerView.setActivity(requireActivity())
        binding.fragmentWidgetsRecyclerView.adapter = WidgetsAdapter(
            activity = requireActivity(),
            widgetsList = widgetsList,
            widgetWebDataList = widgetWebDataList,
            isWidgetCreditsLoadedSuccess = false,
            isWidgetDebtsLoadedSuccess = false,
            isWidgetHidLoadedSuccess = false,
            accessStatus = accessStatus,
            showErrorBadgeHID = showErrorBadgeHID,
            mainColor = mainColor,
            visibleColorInMainBG = customColorForMainColorInBackground,
            clickListener = this
        )
    }

    /**
     * Web widgets always go through callWebDataService; credential, debts and HID are fetched only
     * when their flag is true, and the flag is then cleared so a second pass does nothing.
     */
    private fun callWidgetsServices(widgetsList: ArrayList<WidgetsData>) {

        for (widgetData in widgetsList) {
            if (widgetData.type == WidgetType.WEB.type) {
                callWebDataService(widgetData.key)
            } else {
                if (widgetData.key == WidgetsKeys.CREDENTIAL.key) {
                    if (needUpdateCallController.needUpdateWidgetsCredential) {
                        checkSessionForCredential()
                        needUpdateCallController.needUpdateWidgetsCredential = false
                    }
                } else if (widgetData.key == WidgetsKeys.DEBTS.key) {
                    // Marks that the list has a debts widget, which liveUpdate requires before it
                    // refetches debts.
                    needUpdateCallController.canCallWidgetsDebts = true
                    if (needUpdateCallController.needUpdateWidgetsDebts) {
                        needUpdateCallController.needUpdateWidgetsDebts = false

                        checkSessionForDebts()
                    }
                } else if (widgetData.key == WidgetsKeys.HID.key) {
                    // Marks that the list has a HID widget; set on every pass, never reset here.
                    needUpdateCallController.canCallWidgetsHid = true
                    if (needUpdateCallController.needUpdateWidgetsHid) {
                        widgetsViewModel.getWidgetHid()
                        needUpdateCallController.needUpdateWidgetsHid = false
                    }
                }
            }
        }
    }

    /**
     * Redraws every item, used when updateCallsViewModel signals a list change.
     */
    fun updateWidgetsListView() {
        binding.run {
            (fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).notifyDataSetChanged()
        }
    }

    private fun setDataWidgetCredential(data: WidgetsCredential) {
        binding.run {
            (fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetCredential(data)
        }
    }

    private fun setDataWidgetDebts(data: WidgetsDebtsData?) {
        binding.run {
            (fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetDebts(data)
        }
    }

    /**
     * Saves the status and badge before updating the adapter, so a later fillWidgets rebuild
     * reuses them.
     */
    fun setDataWidgetHid(
        data: WidgetsHidData?,
        accessStatus: AccessStatus,
        showErrorBadgeHID: Boolean
    ) {
        binding.run {
            (fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).apply {
                this@WidgetsFragment.accessStatus = accessStatus
                this@WidgetsFragment.showErrorBadgeHID = showErrorBadgeHID
                updateWidgetHid(data, accessStatus, showErrorBadgeHID)
            }
        }
    }

    fun removeActivatingDots() {
        binding.run {
            (fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).removeActivatingDots()
        }
    }

    /**
     * Appends before notifying, because the adapter looks up data for webKey in the shared list.
     */
    private fun setDataWidgetWeb(data: WidgetWebDataWithKey) {
        widgetWebDataList.add(data)
        binding.run {
            (fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetWeb(
                data.webKey
            )
        }
    }

    /**
     * A login-required error opens the error fragment; any other error adds an entry carrying only
     * the key so that item still updates; a null error does nothing.
     */
    private fun setWidgetWebStatusError(error: WidgetWebErrorWithKey?) {
        if (error?.widgetWebError is GetWidgetWebError.LoginRequired) {
            toErrorFragment(true) {}
        } else {
            error?.webKey?.let {
                setDataWidgetWeb(WidgetWebDataWithKey(it))
            }
        }
    }

    /**
     * The first time a key is seen it gets a flag entry and one observer; the fetch then runs only
     * while that entry says an update is needed, and the flag is cleared right after.
     */
    private fun callWebDataService(widgetKey: String) {
        if (!needUpdateCallController.needUpdateWidgetsWebData.haveThisWidgetData(
                widgetKey
            )
        ) {
            needUpdateCallController.needUpdateWidgetsWebData.add(
                NeedUpdateWidgetsWebsData(
                    widgetKey
                )
            )

            liveGetWidgetWeb(widgetKey)
        }

        if (needUpdateCallController.needUpdateWidgetsWebData.isNeedUpdate(widgetKey)) {
            widgetsViewModel.getWidgetWeb(widgetKey)
            needUpdateCallController.needUpdateWidgetsWebData.setIfNeedUpdate(widgetKey, false)
        }
    }

    /**
     * On success the error state is cleared and non-null data is shown; on error the retry lambda
     * refetches the credential directly, without a token check.
     */
    private fun liveGetWidgetCredential() {
        widgetsViewModel.widgetCredential.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    errorFragmentSuccess()
                    it.data?.let { it1 -> setDataWidgetCredential(it1) }
                }
                Status.ERROR -> {
                    val error = it.error
                    toErrorFragment(error is GetWidgetCredentialError.LoginRequired) {
                        widgetsViewModel.getWidgetCredential()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A login-required error opens the error fragment with a no-op retry; any other error passes
     * null to the adapter.
     */
    private fun liveGetWidgetDebts() {
        widgetsViewModel.widgetDebts.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    errorFragmentSuccess()
                    setDataWidgetDebts(it.data as WidgetsDebtsData)
                }
                Status.ERROR -> {
                    val error = it.error
                    if (error is GetWidgetDebtsError.LoginRequired) {
                        toErrorFragment(true) {
                        }
                    } else {
                        setDataWidgetDebts(null)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the data in dataWidgetHid before updating the adapter.
     */
    private fun liveGetWidgetHid() {
        widgetsViewModel.widgetHid.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    errorFragmentSuccess()
                    dataWidgetHid = it.data as WidgetsHidData
                    // If accessStatus is still null, meaning init got null and
                    // setDataWidgetHid has not run since, the widget shows as inactive.
                    setDataWidgetHid(dataWidgetHid, accessStatus ?: AccessStatus.INACTIVE, showErrorBadgeHID)
                }
                Status.ERROR -> {
                    val error = it.error
                    if (error is GetWidgetHidError.LoginRequired) {
                        toErrorFragment(true) {}
                    } else {
                        // Any non-login error shows the widget inactive with the error badge on.
                        setDataWidgetHid(null, AccessStatus.INACTIVE, true)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * If the view model returns no LiveData for the key, no observer is added and that widget
     * never receives results.
     */
    private fun liveGetWidgetWeb(widgetKey: String) {
        widgetsViewModel.getWidgetWebLiveData(widgetKey)?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as WidgetWebDataWithKey
                    setDataWidgetWeb(data)
                }
                Status.ERROR -> {
                    val error = it.error

                    setWidgetWebStatusError(error)
                }
                else -> {}
            }
        }
    }

    /**
     * updateCallsViewModel comes from the base fragment.
     */
    private fun liveUpdate() {
        updateCallsViewModel.updateWidgetsList.observe(viewLifecycleOwner) {
            if (it) updateWidgetsListView()
        }
        //set if need update widget data
        updateCallsViewModel.needUpdateWidgetsDebts.observe(viewLifecycleOwner) { isNeedUpdate ->
            if (isNeedUpdate) {
                // Refetches debts only when callWidgetsServices has seen a debts widget; the flag
                // is set true and is not cleared on this path.
                if (needUpdateCallController.canCallWidgetsDebts) {
                    needUpdateCallController.needUpdateWidgetsDebts = true
                    checkSessionForDebts()
                }
            }
        }
    }

    //on widget item clickListener
    override fun onWidgetItemClick(widgetKey: String, widgetsType: String, webDetails: Details?) {
        // Debts and HID taps set their flag so the next callWidgetsServices pass refetches them;
        // the credential tap sets no flag. Web taps navigate only when webDetails is not null.
        if (widgetsType == WidgetType.DATA.type) {
            when (widgetKey) {
                WidgetsKeys.CREDENTIAL.key -> {
                    homeNavigationListener.toCredentialAndAccessControl()
                }
                WidgetsKeys.DEBTS.key -> {
                    needUpdateCallController.needUpdateWidgetsDebts = true
                    homeNavigationListener.toPaymentFragment()
                }
                WidgetsKeys.HID.key -> {
                    needUpdateCallController.needUpdateWidgetsHid = true
                    homeNavigationListener.toHidActivity()
                }
            }
        } else {
            webDetails?.let {
                homeNavigationListener.openWidgetWebView(it, widgetKey)
            }
        }

        // Sent for every tap, including keys that match no branch.
        AnalyticsHelper.sendEventWidgetTap(widgetKey, this)
    }

    override fun onPause() {
        super.onPause()
        // Reset on each pause.
        isWidgetHidLoaded = false
    }

    /**
     * With no API key it returns silently and nothing is fetched. The token value is not used;
     * success only triggers the debts fetch, and failure opens the login-required error with a
     * no-op retry.
     */
    private fun checkSessionForDebts() {
        val apikey = GetApiKey.getApikey(requireContext()) ?: return
        DigitalCredentialApi.create(apikey, requireContext())
            .getCyritroToken(object : GetCyritroTokenListener {
                override fun onSuccess(cyritroToken: String) {
                    widgetsViewModel.getWidgetDebts()
                }

                override fun onFailure(error: CyritroTokenError) {
                    toErrorFragment(true) {}
                }
            })
    }

    /**
     * Same token check as checkSessionForDebts, but on success it fetches the credential widget.
     */
    private fun checkSessionForCredential() {
        val apikey = GetApiKey.getApikey(requireContext()) ?: return
        DigitalCredentialApi.create(apikey, requireContext())
            .getCyritroToken(object : GetCyritroTokenListener {
                override fun onSuccess(cyritroToken: String) {
                    widgetsViewModel.getWidgetCredential()
                }

                override fun onFailure(error: CyritroTokenError) {
                    toErrorFragment(true) {}
                }
            })
    }

    /**
     * Closes the credential screen first so the error is shown from home, then delegates to the
     * base implementation.
     */
    override fun toErrorFragment(
        isLoginRequired: Boolean,
        errorFragmentModel: ErrorFragmentModel?,
        tryAgain: () -> Unit,
    ) {
        homeNavigationListener.closeCredentialAndAccessControl()
        super.toErrorFragment(isLoginRequired, errorFragmentModel, tryAgain)
    }
}
