// Stand-in for an internal of the vendor mobile-keys SDK (not in the tree): the SDK's logger
// factory, handed on to slf4j. The run/test plays the device side through OrigoDeviceSimulator.
package com.selbevia.origo.logger;

import org.slf4j.ILoggerFactory;
import org.slf4j.LoggerFactory;

public final class OrigoLogger {
    private OrigoLogger() {
    }

    public static ILoggerFactory getLoggerFactory() {
        return LoggerFactory.getILoggerFactory();
    }
}
