package com.cyritro.templatesdk.viewmodel.utils

/**
 * The template's results use the app's status values.
 */
typealias Status = net.cyritro.campusdigital.viewmodel.Status
