/*
 * Converts a BLE reader from the mobile-keys library into the package's public reader wrapper,
 * returning null for a null reader.
 */
package com.selbevia.origo.api.internal.mapping;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoReader;

public final class OrigoReaders {

    // Counters that steer the opaque branches below.
    private static int state = 1;
    /**
     * Written on each call, while state is only read in this class, so state stays 1.
     */
    private static int tempState;

    public OrigoReaders() {
    }

    public static OrigoReader wrap(Reader reader) {
        int current = state;
        int step = current + 17;
        tempState = step % 128;

        if (reader == null) {
            int next = current + 7;
            tempState = next % 128;
            current += 10;
            int after = current - 1;
            tempState = after % 128;
            if (after % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }
        // Each non-null reader gets a new wrapper instance, so two calls with the same reader
        // return distinct objects.
        OrigoReader originReader = new OrigoReader(reader);
        int currentState = state;
        tempState = (currentState + 35) % 128;
        return originReader;
    }
}
