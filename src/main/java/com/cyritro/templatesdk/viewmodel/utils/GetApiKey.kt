package com.cyritro.templatesdk.viewmodel.utils

import android.content.Context
import com.cyritro.templatesdk.view.utils.StorageHelper

/**
 * The api key of the chosen idp, kept where IdpFragment stores it (StorageHelper.IDP_SELECTED);
 * logout clears that entry.
 */
object GetApiKey {

    fun setApiKey(apiKey: String, context: Context) {
        StorageHelper.setApiKey(context, StorageHelper.IDP_SELECTED, apiKey)
    }

    /**
     * Empty when no idp has been chosen yet.
     */
    fun getApikey(application: Context): String? =
        StorageHelper.getApiKeyString(application, StorageHelper.IDP_SELECTED)

    fun retrieveApiKey(context: Context): String = getApikey(context) ?: ""
}
