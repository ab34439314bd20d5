// Stand-in for the lower vendor BLE SDK (not served by any registry): a reader, wrapped by
// OrigoReader. The run/test plays the readers through OrigoDeviceSimulator.
package com.assaabloy.mobilekeys.api.ble

class Reader
