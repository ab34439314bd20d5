/*
 * Serves as a signal hub where each method raises one Boolean LiveData, so observers elsewhere
 * refresh navigation, user info, widgets or messages.
 */
package net.cyritro.campusdigital.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UpdateCallsViewModel: ViewModel() {

    companion object{
        /**
         * A shared instance that this class never assigns, so whoever creates the view model must
         * store it here.
         */
        var updateCallsViewModel: UpdateCallsViewModel? = null
    }

    val isNavigationToHome = MutableLiveData<Boolean>()

    val needUpdateUserInf = MutableLiveData<Boolean>()

    val updateWidgetsList = MutableLiveData<Boolean>()

    val needUpdateWidgetsDebts = MutableLiveData<Boolean>()

    val needUpdateMessage = MutableLiveData<Boolean>()

    val needUpdateUserInfoInstance = MutableLiveData<Boolean>()

    /**
     * These setters use setValue, so they must run on the main thread and notify observers at
     * once.
     */
    fun navigationToHome(){
        isNavigationToHome.value = true
    }

    fun needUpdateUserInfo(){
        needUpdateUserInf.value = true
    }

    fun needUpdateWidgetsList(){
        updateWidgetsList.value = true
    }

    fun needUpdateWidgetsDebts(){
        needUpdateWidgetsDebts.value = true
    }

    /**
     * The message flag carries withNewCall, which defaults to false.
     */
    fun needUpdateMessageList(withNewCall: Boolean = false){
        needUpdateMessage.value = withNewCall
    }

    fun updateUserInfoInstance(){
        needUpdateUserInfoInstance.value = true
    }

    /**
     * postValue delivers the false values later on the main thread, so a setter called right after
     * clearData can be overwritten by the pending reset.
     */
    fun clearData(){
        isNavigationToHome.postValue(false)
        needUpdateUserInf.postValue(false)
        needUpdateWidgetsDebts.postValue(false)
        needUpdateMessage.postValue(false)
        updateWidgetsList.postValue(false)
        needUpdateUserInfoInstance.postValue(false)
    }
}
