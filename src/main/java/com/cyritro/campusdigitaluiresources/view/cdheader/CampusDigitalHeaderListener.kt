/*
 * Callback that the header invokes when its back icon is clicked.
 */
package com.cyritro.campusdigitaluiresources.view.cdheader

interface CampusDigitalHeaderListener {
    fun onClickBack()
}
