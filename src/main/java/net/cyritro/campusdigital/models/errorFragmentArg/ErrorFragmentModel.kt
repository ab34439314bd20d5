/*
 * Holds the content shown on an error screen as a Serializable value. Each nullable display field
 * falls back to a fixed drawable or string resource through its computed getter, so callers never
 * see null.
 */
package net.cyritro.campusdigital.models.errorFragmentArg

import java.io.Serializable

import net.cyritro.campusdigital.R

data class ErrorFragmentModel(
        private val imageResource: (Int)?,
        private val textBelowVisibility: Boolean? = true,
        private val textTitle: (Any)?,
        private val textContent: (Any)?,
        private val textBelow: (Any)?,
        private val textButton: (Any)?,
        val errorToSendAnalytics: String? = null,
        val isNeedNavigateToLoadingFragment: Boolean? = true,
        val isiVisibleButtonClose: Boolean? = false,
        val isVisibleButtonInformation: Boolean? = true,
) : Serializable {
    val imageErrorResource: Int get() {
        return imageResource ?: R.drawable.ic_error_in_fragment_error
    }

    /**
     * Text getters return Any, so a caller may get either the value passed in or an Int string
     * resource id from the fallback.
     */
    val textTitleResource: Any get() {
        return textTitle ?: R.string.fragment_error_title
    }

    val textContentResource: Any get() {
        return textContent ?: R.string.fragment_error_body
    }

    val textBelowResource: Any get() {
        return textBelow ?: R.string.fragment_error_body_below
    }

    /**
     * An explicit null and the default both yield true.
     */
    val isTextBelowVisible: Boolean get() {
        return textBelowVisibility ?: true
    }

    val textButtonResource: Any get() {
        return textButton ?: R.string.fragment_error_button
    }
}
