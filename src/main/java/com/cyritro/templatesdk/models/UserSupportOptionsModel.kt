package com.cyritro.templatesdk.models

/**
 * One group of support request types, shown as a tab.
 */
data class UserSupportOptionsModel(
    val groupName: String,
    val requestListType: List<UserSupportTypeModel>
)
