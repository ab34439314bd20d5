/*
 * Home-screen view model built on HidViewModel, which receives the HID configuration and
 * invitation use cases through Hilt injection. It fetches the banner list, the user and the widget
 * list, each through a use case, and publishes each on its own LiveData as a GenericDataResult.
 * The banner and user use cases are passed in on each call. The widget use case is built by
 * initService, which must run before getWidgetSList, or reading the lateinit field throws. Only
 * the widget subscriptions are kept in a CompositeDisposable and cleared in onCleared.
 */
package net.cyritro.campusdigital.viewmodel.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.templatesdk.domain.genericcases.SendMetricsUseCase
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.models.UserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import javax.inject.Inject
import net.cyritro.campusdigital.domain.usecase.GetUserInfoUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetBannerListUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetsListUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.HidViewModel
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig

@HiltViewModel
class HomeViewModel @Inject constructor(getHIDConfigurationUseCase: GetHIDConfigurationUseCase, getHIDInvitationUseCase: GetHIDInvitationUseCase) : HidViewModel(getHIDConfigurationUseCase,getHIDInvitationUseCase) {

    companion object {
        private val TAG = HomeViewModel::class.java.simpleName
    }

    /**
     * Both lateinit fields are set only by initService; until then any access throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var serVicesApi: CampusDigitalServices
    lateinit private  var getWidgetsUserCase: GetWidgetsListUseCase

    var bannerListLiveData: MutableLiveData<GenericDataResult<BannerList, GetAdvertisementsError>> =
        MutableLiveData()
    var userLiveData: MutableLiveData<GenericDataResult<UserInfo, UserError>> = MutableLiveData()
    var userInfo: UserInfo? = null

    /**
     * Unlike the widget fetch, this posts no loading state, so observers get only the success or
     * error outcome.
     */
    fun getBannerList(bannerUseCase: GetBannerListUseCase) {
        bannerUseCase.getAdvertisements()
            .subscribe({ bannerList ->
                bannerListLiveData.postValue(GenericDataResult.success(bannerList))
            }, { error ->
                bannerListLiveData.postValue(GenericDataResult.error(error as GetAdvertisementsError))
                // The error is posted as a GetAdvertisementsError before its message, when there
                // is one, is logged.
                error.message?.let {
                    LogCat.log(LogCat.LogType.E, TAG, "Advertisement_ERROR: $it")
                }
            })
    }

    fun getUser(userInfoUseCase: GetUserInfoUseCase) {
        userInfoUseCase.getUser()
            .subscribe({ user ->
                userInfo = user
                userLiveData.postValue(GenericDataResult.success(user))
            }, { error ->
                userLiveData.postValue(GenericDataResult.error(error as UserError))
                error.message?.let {
                    LogCat.log(LogCat.LogType.E, TAG, "UserInfo_ERROR: $it")
                }
            })
    }

    fun sendBannerMetrics(sendMetricsUseCase: SendMetricsUseCase, bannerId: String) {
        // bannerId is handed to the metrics use case as it is; this view model publishes nothing
        // about the result.
        sendMetricsUseCase.sendMetrics(bannerId)
    }

    val liveWidgetList: MutableLiveData<GenericDataResult<ArrayList<WidgetsData>, GetWidgetsListError>> =
        MutableLiveData()

    /**
     * Collects the widget subscriptions so that onCleared can dispose of them together.
     */
    private val widgetsDisposable = CompositeDisposable()

    fun getWidgetSList() {
        // Loading goes out first, then success or error replaces it when the use case finishes.
        liveWidgetList.postValue(GenericDataResult.loading())
        widgetsDisposable.add(
            getWidgetsUserCase.getWidgetsList()
                .subscribe(
                    {
                        liveWidgetList.postValue(GenericDataResult.success(it))
                    },
                    { error ->
                        liveWidgetList.postValue(GenericDataResult.error(error as GetWidgetsListError))
                        error.message?.let {
                            LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: $it")
                        }
                    })
        )
    }

    fun initService(servicesConfig: CampusDigitalServicesConfig, context: Context) {
        // Calling this again replaces both the services instance and the widget use case, so later
        // widget fetches use the new configuration.
        serVicesApi = CampusDigitalServices.init(servicesConfig,context)
        getWidgetsUserCase = GetWidgetsListUseCase(serVicesApi)
    }

    fun clearData(){
        // Only the user and widget LiveData are reset; the banner LiveData and the cached userInfo
        // keep their last values.
        userLiveData.postValue(GenericDataResult.clearData())
        liveWidgetList.postValue(GenericDataResult.clearData())
    }

    override fun init(arguments: Bundle) {

    }

    override fun onCleared() {
        // Pending widget subscriptions are disposed of before the base class clears its own state.
        widgetsDisposable.clear()
        super.onCleared()
    }
}
