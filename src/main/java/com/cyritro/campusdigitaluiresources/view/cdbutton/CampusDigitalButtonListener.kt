/*
 * Callback that CampusDigitalButton invokes when its button is clicked.
 */
package com.cyritro.campusdigitaluiresources.view.cdbutton

interface CampusDigitalButtonListener {
    fun onClick()
}
