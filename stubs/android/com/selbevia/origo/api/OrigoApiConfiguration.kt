// Stand-in for the vendor mobile-keys SDK (not served by any registry): SDK configuration.
// The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

import com.selbevia.origo.api.hce.OrigoNfcConfiguration

class OrigoApiConfiguration private constructor(
    private val applicationId: String?,
    private val applicationDescription: String?,
    private val nfcConfiguration: OrigoNfcConfiguration?
) {
    class Builder {
        private var applicationId: String? = null
        private var applicationDescription: String? = null
        private var nfcConfiguration: OrigoNfcConfiguration? = null

        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }

        fun setApplicationDescription(description: String) =
            apply { applicationDescription = description }

        fun setNfcParameters(configuration: OrigoNfcConfiguration) =
            apply { nfcConfiguration = configuration }

        fun build() = OrigoApiConfiguration(applicationId, applicationDescription, nfcConfiguration)
    }
}
