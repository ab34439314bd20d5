// Stand-in for the vendor mobile-keys SDK (not served by any registry): progress event type. This
// stand-in finishes each transaction at once and reports no progress. The run/test plays the
// device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

class OrigoProgressEvent internal constructor()
