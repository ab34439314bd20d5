package com.cyritro.templatesdk.models

/**
 * The template's QR keys are the API's ones.
 */
typealias QRKey = com.cyritro.digitalcredential.api.data.qr.QRKey
