/*
 * Each call returns a new GdmLogConfig with no logger factory set yet.
 */
package com.landeto.gdm.shared.logging;

public class GdmLogConfigFactoryImpl implements GdmLogConfigFactory {

    @Override
    public GdmLogConfig createLogConfig() {
        return new GdmLogConfig();
    }

}
