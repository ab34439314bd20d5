/*
 * Lists the three message tabs, each with its tab index and the string resource for its label.
 */
package net.cyritro.campusdigital.models

import net.cyritro.campusdigital.R

enum class MessageTabPosition(val position: Int, val tagNameIdResource: Int) {
    MESSAGE_ALL(0, R.string.messageTag_all),
    MESSAGE_ENTITY(position = 1, R.string.messageTag_university),
    MESSAGE_BENEFITS(2, R.string.messageTag_benefits)
}
