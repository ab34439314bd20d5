package com.cyritro.digitalcredential.api.utils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the listeners of a use case. A listener registered twice is held once; iterating the set
 * sees a snapshot, so a listener may register while results are being delivered.
 */
public abstract class BaseObservable<LISTENER_CLASS> {

    private final Set<LISTENER_CLASS> mListeners = new CopyOnWriteArraySet<>();

    public final void registerListener(LISTENER_CLASS listener) {
        mListeners.add(listener);
    }

    protected final Set<LISTENER_CLASS> getListeners() {
        return mListeners;
    }
}
