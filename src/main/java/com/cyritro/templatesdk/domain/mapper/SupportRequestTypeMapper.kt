package com.cyritro.templatesdk.domain.mapper

import com.google.gson.Gson
import com.cyritro.templatesdk.models.UserSupportOptionsModel
import com.cyritro.templatesdk.models.UserSupportTypeModel

/**
 * Turns the request type groups, read as untyped maps ({groupName, requestTypes: [...]}), into
 * UserSupportOptionsModel entries in the same order.
 */
object SupportRequestTypeMapper {
    fun transformList(groups: List<Map<String, Any>>): List<UserSupportOptionsModel> {
        val gson = Gson()
        return groups.map {
            UserSupportOptionsModel(
                it["groupName"] as? String ?: "",
                gson.fromJson(gson.toJson(it["requestTypes"] ?: emptyList<Any>()), Array<UserSupportTypeModel>::class.java).toList()
            )
        }
    }
}
