package com.landeto.gdm.shared.logging;

import android.util.Log;

/**
 * Initialize this class before calling your first GdmLog.getLogger() instance method to alter the effects of getLogger().
 * 
 */
public class GdmLogConfig {

    private static GdmLogConfig instance;
    /**
     * Used whenever getInstance has to create the instance and init was never called.
     */
    private static GdmLogConfigFactory logConfigFactory = new GdmLogConfigFactoryImpl();
    /**
     * Null until withFactory gets a factory whose init succeeds.
     */
    private GdmLoggerFactory loggerFactory;

    /**
     * Init Configuration - Do this once at startup to override the default configuration.
     * 
     * @param logConfigFactory
     */
    public static void init(GdmLogConfigFactory logConfigFactory) {
        // Replaces any existing instance along with its logger factory, so call this before
        // getLogger.
        GdmLogConfig.logConfigFactory = logConfigFactory;
        instance = GdmLogConfig.logConfigFactory.createLogConfig();
    }

    /**
     * Returns the current log configuration, creating one with the configured factory if none is set.
     * 
     * @return the GdmLogConfig instance
     */
    public static GdmLogConfig getInstance() {
        // Lazily creates the instance from the current factory if init never ran.
        synchronized (GdmLogConfig.class) {
            if (null == instance) {
                Log.i("GdmLogConfig", "creating GdmLogConfig instance");
                instance = logConfigFactory.createLogConfig();
                Log.i("GdmLogConfig", "created GdmLogConfig instance: " + instance);
            }
        }
        return instance;
    }

    /**
     * Configure your logger with the given factory. The factory is only used if its initialization succeeds.
     * 
     * @param factory
     * @return true if the factory initialized successfully.
     */
    public boolean withFactory(GdmLoggerFactory factory) {
        // On failure the previous factory stays in place.
        boolean success = factory.init();
        if (success) {
            this.loggerFactory = factory;
        }
        return success;
    }

    /**
     * @return the factory currently plugged in.
     */
    public GdmLoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

}
