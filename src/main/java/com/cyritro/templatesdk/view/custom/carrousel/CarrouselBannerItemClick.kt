package com.cyritro.templatesdk.view.custom.carrousel

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyritro.templatesdk.models.Banner
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.utils.Utils
import net.cyritro.campusdigital.view.dialog.DialogShowMinorError

/**
 * What a banner tap does: the age check before the benefits, and opening the banner's URL.
 */
object CarrouselBannerItemClick {

    private const val EXTERNAL = "external"

    /**
     * Runs onAdult unless the user is a minor, who gets the under-age dialog instead. Without a
     * birth date nothing happens.
     */
    fun checkAge(userInfo: UserInfo, context: Context, onAdult: () -> Unit) {
        val birthDate = userInfo.birthDate ?: return
        if (Utils.isUserMinor(birthDate)) DialogShowMinorError.show(context) else onAdult()
    }

    /**
     * An external banner opens in the browser; any other runs openInternal (the in-app web view).
     */
    fun eventOpenBanner(banner: Banner, context: Context, openInternal: () -> Unit) {
        if (banner.urlType == EXTERNAL) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.url)))
        } else {
            openInternal()
        }
    }
}
