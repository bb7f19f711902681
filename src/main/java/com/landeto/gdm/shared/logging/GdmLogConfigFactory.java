package com.landeto.gdm.shared.logging;

/**
 * Interface for factories able to produce GdmLogConfigs.
 * 
 */
public interface GdmLogConfigFactory {

    /**
     * Creates the logging configuration
     * 
     * @return a logging configuration
     */
    GdmLogConfig createLogConfig();
}
