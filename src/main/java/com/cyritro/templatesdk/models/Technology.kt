package com.cyritro.templatesdk.models

/**
 * One page of the credential slider, named by the layout that page shows.
 */
data class Technology(val layoutResId: Int)
