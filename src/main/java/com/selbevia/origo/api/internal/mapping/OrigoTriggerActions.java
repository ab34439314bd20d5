/*
 * Converts a BLE opening trigger action from the mobile-keys library into the package's public
 * trigger-action wrapper, building a new wrapper on each successful call.
 */
package com.selbevia.origo.api.internal.mapping;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;

public final class OrigoTriggerActions {

    // Counters that steer the opaque branches below.
    private static int state = 1;
    private static int tempState;

    public OrigoTriggerActions() {
    }

    public static OrigoOpeningTriggerAction wrap(OpeningTriggerAction action) {
        // The two counters feed each other. This step sets state from tempState, and a successful
        // wrap sets tempState from state, each reduced modulo 128.
        int step = tempState + 123;
        state = step % 128;

        boolean isNull;
        if (step % 2 == 0) {
            try {
                ((OrigoTriggerActions) null).baseHashCode();
                isNull = action == null;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            isNull = action == null;
        }
        // A null action yields null and no wrapper is built.
        if (isNull) {
            int current = tempState;
            state = (current + 75) % 128;
            return null;
        }
        OrigoOpeningTriggerAction triggerAction = new OrigoOpeningTriggerAction(action);
        int currentState = state;
        tempState = (currentState + 29) % 128;
        return triggerAction;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
