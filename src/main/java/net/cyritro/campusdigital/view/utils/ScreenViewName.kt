/*
 * Maps a screen's class simple name to the string resource that holds its analytics screen-view
 * name. It also tells whether a resolved screen-view name belongs to the screens that work without
 * a token. Callers pass a simple name to getScreenViewRes, resolve the id to text and may pass
 * that text to isInScreenWithOutToken. A 0 result marks a screen with no mapped name.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.activity.ServiceActivity
import net.cyritro.campusdigital.view.fragment.ErrorFragment
import net.cyritro.campusdigital.view.fragment.VersionsFragment
import net.cyritro.campusdigital.view.fragment.home.HomeFragment
import net.cyritro.campusdigital.view.fragment.menu.MenuFragment
import net.cyritro.campusdigital.view.fragment.message.MessageDetailFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageAllFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageBSFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageEntityFragment
import net.cyritro.campusdigital.view.fragment.prelogin.PreLoginFirstFragment
import net.cyritro.campusdigital.view.fragment.prelogin.PreLoginSecondFragment
import net.cyritro.campusdigital.view.fragment.service.EditingWidgetsFragment

object ScreenViewName {
    /**
     * Zero is never a valid resource id, so callers can compare against it to skip unmapped
     * screens.
     */
    const val SCREEN_VIEW_NOT_NEED_SEND = 0

    fun getScreenViewRes(classSimpleName: String?): Int =
        with(classSimpleName) {
            when {
                this == PreLoginFirstFragment::class.simpleName -> R.string.preLoginFirstFragment_screen_name
                this == PreLoginSecondFragment::class.simpleName -> R.string.preLoginSecondFragment_screen_name
                this == HomeFragment::class.simpleName -> R.string.homeFragment_with_listWidgets_screen_name
                this == MenuFragment::class.simpleName -> R.string.menuFragment_screen_name
                this == ServiceActivity::class.simpleName -> R.string.serviceActivity_screen_name
                this == EditingWidgetsFragment::class.simpleName -> R.string.editingWidgetsFragment_screen_name
                this == VersionsFragment::class.simpleName -> R.string.versionFragment_screen_name
                this == ErrorFragment::class.simpleName -> R.string.errorFragment_screen_name
                this == MessageAllFragment::class.simpleName -> R.string.messageFragment_all_screen_name
                this == MessageEntityFragment::class.simpleName -> R.string.messageFragment_entity_screen_name
                this == MessageBSFragment::class.simpleName -> R.string.messageFragment_santander_benefits_screen_name
                this == MessageDetailFragment::class.simpleName -> R.string.messageDetailFragment_screen_name
                else -> SCREEN_VIEW_NOT_NEED_SEND
            }
        }

    /**
     * Compares text, not ids, so the argument must be the string resolved in the current context's
     * locale. It is true only for the two pre-login screens, the error screen and the versions
     * screen.
     */
    fun isInScreenWithOutToken(analyticsScreenViewName: String, context: Context): Boolean =
        analyticsScreenViewName == context.getString(R.string.preLoginFirstFragment_screen_name) ||
                analyticsScreenViewName == context.getString(R.string.preLoginSecondFragment_screen_name) ||
                analyticsScreenViewName == context.getString(R.string.errorFragment_screen_name) ||
                analyticsScreenViewName == context.getString(R.string.versionFragment_screen_name)
}
