package com.landeto.gdm.shared.logging;

/**
 * Static access to the loggers of the factory set on {@link GdmLogConfig}; logcat until one is set.
 */
public class GdmLog {

    public static GdmLogger getLogger(Class klass) {
        return getLoggerFactory().getLogger(klass);
    }

    public static GdmLoggerFactory getLoggerFactory() {
        GdmLoggerFactory factory = GdmLogConfig.getInstance().getLoggerFactory();
        return factory != null ? factory : new LogCatLoggerFactory();
    }
}
