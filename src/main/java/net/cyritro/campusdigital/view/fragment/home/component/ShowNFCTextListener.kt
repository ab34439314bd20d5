/*
 * Callback for switching the NFC hint on or off, optionally recolouring it.
 */
package net.cyritro.campusdigital.view.fragment.home.component

interface ShowNFCTextListener {
    fun showNFCText(isShow: Boolean, textColor: Int?)
}
