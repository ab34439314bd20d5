/*
 * Fills a credential card with a user's name, role, studies, card number and photo, and tints the
 * card from one background color. setupCard first applies the colors, then fills the user fields
 * only when userInfo is non-null, and last loads the entity logo from the configured theme.
 * customizeColors gets one foreground color from Utils for the given background and uses it for
 * all card text and both logos.
 */
package com.cyritro.templatesdk.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.view.utils.glide.GlideApp

class CardTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.template_item_credential2, this, true)
    }

    fun setupCard(userInfo: UserInfo?, backgroundColorInt: Int) {

        // This runs even when userInfo is null, so the card is colored even if no user text is
        // set.
        customizeColors(backgroundColorInt)
        userInfo?.let {
            // The given and family names are joined with one space; for "A" and "B" the view shows
            // "A B".
            findViewById<TextView>(R.id.tv_name_credential).text = it.givenName + " " + it.familyName
            findViewById<TextView>(R.id.tv_rol_credential).text = it.cardInfo.role
            findViewById<TextView>(R.id.tv_faculty).text = it.cardInfo.studies
            findViewById<TextView>(R.id.tv_tuition).text = it.cardInfo.credentialCard

            // Only an exactly empty studies string hides the faculty line; a string of spaces
            // stays visible.
            if (it.cardInfo.studies == "") findViewById<TextView>(R.id.tv_faculty).visibility =
                View.GONE

            findViewById<ImageView>(R.id.photo_credential).visibility = View.VISIBLE
            // The photo loads through the generated GlideApp, with the placeholder shown while
            // loading and on failure, and is cropped to a circle.
            GlideApp.with(this).load(it.cardInfo.photo)
                .placeholder(R.drawable.ic_placeholder_detalle)
                .error(R.drawable.ic_placeholder_detalle)
                .circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(
                    findViewById<ImageView>(R.id.photo_credential)
                )

        }


        val themeJSON =
            EntityConfiguration.getInstance(context).themeJSON
        val entityIconURL = Utils.getEntityIconURL(themeJSON, context)
        // When Utils returns the text "notProvided", the bundled vector logo loads directly;
        // otherwise the URL loads, with that vector as the fallback on error.
        if (entityIconURL != "notProvided") {
            Glide.with(this).load(
                entityIconURL
            ).error(R.drawable.uni_logo_vector).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(
                findViewById<ImageView>(R.id.uni_logo)
            )
        } else {
            Glide.with(this).load(
                R.drawable.uni_logo_vector
            ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(findViewById<ImageView>(R.id.uni_logo))
        }

    }

    private fun customizeColors(backgroundColorInt: Int) {
        val mainColor = Utils.getCustomColorForMainColorInBackground(context, backgroundColorInt)

        // Both the card and its inner layout take the background color.
        findViewById<CardView>(R.id.card_credential).setCardBackgroundColor(backgroundColorInt)
        findViewById<ConstraintLayout>(R.id.cl_card).setBackgroundColor(backgroundColorInt)

        findViewById<TextView>(R.id.tv_name_credential).setTextColor(mainColor)
        findViewById<TextView>(R.id.tv_rol_credential).setTextColor(mainColor)
        findViewById<TextView>(R.id.tv_faculty).setTextColor(mainColor)
        findViewById<TextView>(R.id.tv_tuition).setTextColor(mainColor)

        ImageViewCompat.setImageTintList(findViewById(R.id.santander_logo), ColorStateList.valueOf(mainColor))
        // The tint is set on the ImageView, so it also applies to the logo that Glide loads later
        // in setupCard.
        ImageViewCompat.setImageTintList(findViewById(R.id.uni_logo), ColorStateList.valueOf(mainColor))

    }

}
