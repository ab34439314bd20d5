// Stand-in for the vendor mobile-keys SDK (not served by any registry): error codes the app maps.
// The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

enum class OrigoMobileKeysApiErrorCode {
    INTERNAL_ERROR,
    INVALID_INVITATION_CODE,
    DEVICE_SETUP_FAILED,
    SERVER_UNREACHABLE,
    SDK_INCOMPATIBLE,
    SDK_BUSY,
    DEVICE_NOT_ELIGIBLE,
    ENDPOINT_NOT_SETUP,
    VAULT_CORRUPT,
    ORIGO_INVALID_APP_NAME,
    ORIGO_NETWORK_ERROR,
    ORIGO_SERVER_ERROR,
    ORIGO_UNKNOWN_ERROR
}
