/*
 * Gives user screens a UserInfoViewModel scoped to the host activity, so every fragment in that
 * activity reads and updates the same user. onCreate sets the lateinit field and requests the
 * user, so the accessors below work only after onCreate has run.
 */
package com.cyritro.templatesdk.view.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.UserInfoViewModel

abstract class BaseUserFragment : BaseFragment() {

    private lateinit var userViewModel: UserInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel =
            ViewModelProvider(requireActivity()).get(UserInfoViewModel::class.java)
        userViewModel.getUser()
    }

    fun getUser(): UserInfo? {
        return userViewModel.userInfo
    }

    fun rewriteUser(userInfo : UserInfo) {
        userViewModel.rewriteUser(userInfo)
    }

    fun forceGetNewUser() {
        userViewModel.forceGetUser()
    }

    fun getViewModel() : UserInfoViewModel {
        return userViewModel
    }

}
