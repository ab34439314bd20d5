/*
 * Side of a view where CampusDigitalButton.addIcon places an icon.
 */
package com.cyritro.campusdigitaluiresources.utils

enum class ViewPosition {
    RIGHT, LEFT, TOP, BOTTOM
}
