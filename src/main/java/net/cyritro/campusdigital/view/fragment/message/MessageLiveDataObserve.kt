/*
 * An abstract base fragment that connects MessageViewModel's LiveData streams to a view pager
 * adapter showing messages and banners, and leaves loading display and banner hiding to subclasses
 * through setStatus and hideBannerLayout. onViewCreated builds the adapter from the activity's
 * shared message controller and this fragment's banner controller, registers every observer, then
 * on the refresh layout's queue shows loading and runs initData. Adapter refreshes are gated by
 * flags in MessageNeedUpdateCallController: each trigger raises needUpdateMessageList or
 * needUpdateBanner, and the update routines clear a flag only after pushing data to the adapter.
 * Triggers are pull-to-refresh, a local broadcast registered from onStart to onStop,
 * updateCallsViewModel events, and sendMessageAsView, which obtains a token before marking a
 * message as viewed and then reloads the list.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.templatesdk.models.Banner
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.view.custom.carrousel.CarouselBannerListener
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.BannerController
import net.cyritro.campusdigital.controller.MessageController
import net.cyritro.campusdigital.controller.needUpdateCall.MessageNeedUpdateCallController
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.adapter.MyMessageRecyclerViewAdapter
import net.cyritro.campusdigital.view.adapter.MyMessageViewPagerAdapter
import net.cyritro.campusdigital.view.customview.message.MessageSwipeRefreshLayout
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.UserInfoInstance
import net.cyritro.campusdigital.viewmodel.MessageViewModel
import net.cyritro.campusdigital.viewmodel.Status

/**
 * The abstract class view for message livedata
 * @constructor create a class for live observer
 * @param V type of binding
 */
abstract class MessageLiveDataObserve<V: ViewBinding> : BaseDataBindingFragment<V>(),
    CarouselBannerListener, MyMessageRecyclerViewAdapter.MessageItemClick {

    /**
     * Banner state shared with the adapter; its isInit flag decides whether initDataBanner reuses
     * already loaded banners or requests them.
     */
    val bannerController = BannerController()
    /**
     * Assigned in onViewCreated from the hosting HomeActivity, so message data is shared with the
     * activity; reading it before onViewCreated throws.
     */
    lateinit var messageController: MessageController
    /**
     * Every trigger sets a flag true and only a completed adapter update clears it, so repeated
     * triggers collapse into one adapter refresh.
     */
    private val needUpdateCallController = MessageNeedUpdateCallController()

    /**
     * Stays null when the host context does not implement the interface, and unread counts are
     * then not reported.
     */
    private var updateNumberNotViewMessages: UpdateNumberNotViewMessages? = null

    /**
     * Set only by sendMessageAsView and read again by the error retry in
     * liveDataSendMessageViewed.
     */
    private lateinit var messageId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UpdateNumberNotViewMessages) {
            updateNumberNotViewMessages = context
        }
    }

    lateinit var messageViewModel: MessageViewModel

    lateinit var messageAdapter: MyMessageViewPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if this fragment is hosted by any activity other than HomeActivity.
        messageController = (requireActivity() as HomeActivity).messageController

        // This fragment is passed twice, as banner listener and message click listener, roles it
        // takes on through the interfaces in the class header.
        messageAdapter = MyMessageViewPagerAdapter(
            childFragmentManager, lifecycle, requireContext(), messageController,
            bannerController, this@MessageLiveDataObserve, this@MessageLiveDataObserve
        )

        messageViewModel = ViewModelProvider(this@MessageLiveDataObserve).get(MessageViewModel::class.java)

        val bannerBenefitsList =
            Configuration.getInstance(requireContext()).getBenefitsBannerList()
        // Benefit banners come from local configuration, so they are set synchronously before any
        // remote banner request.
        bannerController.setBannerBenefits(
            Utils.getBenefitsList(
                bannerBenefitsList
            )
        )

        // Observers are registered before initData and before any refresh can fire, so every
        // result of those requests is delivered.
        liveMessage()
        liveDataBanner()
        liveDataSendMessageViewed()
        liveNavigation()

        requireView().findViewById<MessageSwipeRefreshLayout>(R.id.message_viewpager_swipeRefreshLayout).let {
            it.setOnRefreshListener {
                // The flag must be raised before getMessage, otherwise the success branch would
                // skip the adapter refresh in updateDataMessageList.
                needUpdateCallController.needUpdateMessageList = true
                messageViewModel.getMessage()
            }
        }



        requireView().findViewById<MessageSwipeRefreshLayout>(R.id.message_viewpager_swipeRefreshLayout).let {
            // Posting defers loading and initData until after the current onViewCreated call
            // chain, including subclass code after super, has returned.
            it.post {
                setStatus(Status.LOADING)
                initData()
            }
        }
    }

    private fun liveMessage() {
        messageViewModel.messageLiveData.observe(viewLifecycleOwner) { genericDataResult ->
            when (genericDataResult.status) {
                Status.SUCCESS -> {
                    errorFragmentSuccess()

                    // On SUCCESS the payload is cast to MessagesDataResponse, and the cast throws
                    // if it is any other type.
                    val messagesDataResponse = genericDataResult.data as MessagesDataResponse
                    messageController.updateMessageDataResponse(messagesDataResponse)

                    // The unread count is sent before the list refresh, so it reflects the new
                    // response even when updateDataMessageList skips the adapter.
                    updateNumberNotViewMessages?.updateNumberMessage(messageController.getAllMessageNotViewNumber())

                    updateDataMessageList()

                    // Fin del modo de carga
                    setStatus(Status.SUCCESS)
                }
                Status.LOADING -> {
                    setStatus(Status.LOADING)
                }
                Status.ERROR -> {
                    // The boolean tells the error screen whether login is required; the lambda is
                    // its retry action, which requests messages again.
                    toErrorFragment(
                        (genericDataResult.error is GetMessagesError.LoginRequired)
                    ) {
                        messageViewModel.getMessage()
                    }
                }
                else -> {}
            }
        }
    }

    private fun initData() {
        initDataBanner()
        // Only refreshes the adapter when the flags allow; it never fetches messages itself.
        updateDataMessageList()
    }

    private fun initDataBanner() {
        // Actualizar banners siempre y cuando sea necesario
        if(needUpdateCallController.needUpdateBanner){

            // Reuses banners loaded earlier; otherwise the request's result arrives in
            // liveDataBanner, which ends the loading state.
            if(bannerController.isInit) {

                messageAdapter.updateBannerList(!UserInfoInstance.needAcceptTermsAndCondition())

                // Fin del modo de carga
                setStatus(Status.SUCCESS)
            }else{
                messageViewModel.getBannerList()
            }

            // Cleared even while a request is pending, so a second initData before the response
            // does not request banners again.
            needUpdateCallController.needUpdateBanner = false
        }else{
            // Fin del modo de carga
            setStatus(Status.SUCCESS)
        }
    }

    private fun updateDataMessageList(){
        // Actualizar la lista de mensajes si hay datos nuevos
        if(messageController.isArrivingMessages() &&
                needUpdateCallController.needUpdateMessageList){
            // Both conditions must hold; if isArrivingMessages() returns false the flag stays set,
            // so a later call retries the adapter update.
            messageAdapter.updateMessageList()

            needUpdateCallController.needUpdateMessageList = false
        }
    }

    private fun liveDataBanner() {
        messageViewModel.bannerListLiveData.observe(viewLifecycleOwner) { genericDataResult ->
            when (genericDataResult.status) {
                Status.SUCCESS -> {

                    val list = genericDataResult.data as BannerList

                    // Set before updating the adapter so later initDataBanner calls reuse these
                    // lists instead of requesting them again.
                    bannerController.isInit = true
                    bannerController.setSantanderBanner(list.getSantanderBanners())
                    bannerController.setEntityBanner(list.getEntityBanners())

                    // The argument is the negation of needAcceptTermsAndCondition, so it is false
                    // while terms are still pending.
                    messageAdapter.updateBannerList(!UserInfoInstance.needAcceptTermsAndCondition())

                    setStatus(Status.SUCCESS)
                }
                Status.LOADING -> {
                    setStatus(Status.LOADING)
                }
                Status.ERROR -> {
                    // Banner errors do not open the error screen; only the banner area is hidden
                    // and the message list is left as is.
                    hideBannerLayout()
                }
                else -> {}
            }
        }
    }

    private fun liveDataSendMessageViewed() {
        messageViewModel.sendMessageViewedLiveData.observe(viewLifecycleOwner) { genericDataResult ->
            when (genericDataResult.status) {
                Status.SUCCESS -> {
                    errorFragmentSuccess()

                    // Actualizar lista de mensajes
                    needUpdateCallController.needUpdateMessageList = true
                    // Marking as viewed changes unread state, so the list is fetched again with
                    // the flag raised to force an adapter refresh and count update.
                    messageViewModel.getMessage()
                }
                Status.LOADING -> {
                    setStatus(Status.LOADING)
                }
                Status.ERROR -> {
                    toErrorFragment(
                        (genericDataResult.error is MarkAsViewedError.LoginRequired)
                    ) {
                        // The retry reuses the messageId stored by the last sendMessageAsView
                        // call.
                        messageViewModel.sendMessageViewed(messageId)
                    }
                }
                else -> {}
            }
        }
    }

    private fun liveNavigation(){
        // Recibir evento de cambio en datos de usuario
        updateCallsViewModel.needUpdateUserInfoInstance.observe(viewLifecycleOwner) {
            if(it){
                // Nueva información de usuario, debe actualizarse los datos disponibles
                needUpdateCallController.needUpdateBanner = true
                needUpdateCallController.needUpdateMessageList = true

                // Both flags are raised first, so initData reloads banners, cached or remote, and
                // refreshes the message list.
                initData()
            }
        }

        // Nuevo mensaje disponible (nueva llamada o actualizar la lista actual)
        updateCallsViewModel.needUpdateMessage.observe(viewLifecycleOwner){ isNewCall ->

            // Se requiere actualizar la lista de mensajes
            needUpdateCallController.needUpdateMessageList = true

            // true fetches messages from the server; false only reapplies the controller's current
            // data to the adapter.
            if(isNewCall){
                messageViewModel.getMessage()
            }else{
                updateDataMessageList()
            }
        }
    }

    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            // A missing extra reads as false, so such broadcasts are ignored.
            val isNewCall = intent.getBooleanExtra(
                "notification_arrived", false
            )

            if (isNewCall) {

                needUpdateCallController.needUpdateMessageList = true

                messageViewModel.getMessage()
            }
        }
    }


    override fun onStart() {
        super.onStart()

        // Registered only while started, so broadcasts sent while the fragment is stopped are not
        // received.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(notificationReceiver, IntentFilter("notification_arrived"))
    }

    override fun onStop() {
        super.onStop()

        // Paired with registration in onStart, so the receiver is registered at most once per
        // start and stop cycle.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(notificationReceiver)
    }

    /**
     * Empty default; concrete fragments override it to handle message clicks.
     */
    override fun onClickMessageItem(message: MessageModel) {
        // Se hace en cada fragment
    }

    override fun onItemClick(banner: Banner) {
        // Se hace en cada fragment
    }

    /**
     * Enviar api para mensaje leído a servidor
     * @param messageId id del mensaje a actualizar
     */
    fun sendMessageAsView(messageId: String){
        // Stored before the token check because the success callback and any later retry both read
        // it.
        this.messageId = messageId

        // Abrir información de usuario/apikey
        checkSessionForMarkAsViewed()
    }

    /**
     * Comprobar clase apikey para seguir con la llamada actual
     */
    private fun checkSessionForMarkAsViewed(){

        val apikey = GetApiKey.getApikey(requireContext())

        if(apikey != null){

            // The token call acts as a session check; only success or failure matters, the token
            // value is not used.
            DigitalCredentialApi.create(apikey, requireContext())
                .getCyritroToken(object : GetCyritroTokenListener {
                    override fun onSuccess(cyritroToken: String) {
                        // Credenciales correctas, se continua con la petición
                        messageViewModel.sendMessageViewed(messageId)
                    }

                    // Failure is shown as a login-required error with an empty retry action.
                    override fun onFailure(error: CyritroTokenError) {
                        // Sesión incorrecta
                        toErrorFragment(true) {}
                    }
                })
        }
    }



    /**
     * Called by the observers and initData with LOADING or SUCCESS; each subclass decides how that
     * is shown.
     */
    abstract fun setStatus(status: Status)
    abstract fun hideBannerLayout()

    /**
     * Implemented by the host activity to receive the unread message count; detected in onAttach.
     */
    interface UpdateNumberNotViewMessages{
        fun updateNumberMessage(number: Int)
    }
}
