/*
 * Contract for home content: populate from user info, or show a loading state.
 */
package net.cyritro.campusdigital.view.fragment.home.contentservice

import com.cyritro.templatesdk.models.UserInfo

interface ContentService {
    fun initView(userInfo: UserInfo)

    fun setStatusLoading()
}
