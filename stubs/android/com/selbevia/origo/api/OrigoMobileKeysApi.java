// Stand-in for the vendor mobile-keys SDK (not served by any registry): the SDK's entry point.
// It keeps the SDK's state in this process; the run/test plays the device side (readers) through
// OrigoDeviceSimulator.
package com.selbevia.origo.api;

import android.content.Context;

import com.selbevia.origo.api.ble.OrigoScanConfiguration;

public final class OrigoMobileKeysApi {
    private static final OrigoMobileKeysApi INSTANCE = new OrigoMobileKeysApi();

    private OrigoMobileKeys mobileKeys;
    private OrigoReaderConnectionController readerConnectionController;

    private OrigoMobileKeysApi() {
    }

    public static OrigoMobileKeysApi getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return mobileKeys != null;
    }

    /**
     * A second call keeps the state of the first. This stand-in has no radio to configure, so the
     * configurations are accepted as they are.
     */
    public synchronized void initialize(Context context, OrigoApiConfiguration configuration,
            OrigoScanConfiguration scanConfiguration, String applicationName) {
        if (mobileKeys == null) {
            readerConnectionController =
                    new OrigoReaderConnectionController(context.getApplicationContext());
            mobileKeys = new OrigoMobileKeys(context.getApplicationContext());
        }
    }

    public synchronized OrigoMobileKeys getMobileKeys() {
        checkInitialized();
        return mobileKeys;
    }

    public synchronized OrigoReaderConnectionController getOrigiReaderConnectionController() {
        checkInitialized();
        return readerConnectionController;
    }

    /** Drops all state, as a fresh install would (OrigoDeviceSimulator.reset). */
    synchronized void reset() {
        if (readerConnectionController != null) {
            readerConnectionController.stopScanning();
        }
        readerConnectionController = null;
        mobileKeys = null;
    }

    private void checkInitialized() {
        if (mobileKeys == null) {
            throw new IllegalStateException("OrigoMobileKeysApi is not initialized");
        }
    }
}
