/*
 * Adds no behaviour to ConfigurationLoader; the constructor just passes the facade and logger to
 * the base class.
 */
package co.belvino.vendor.util;

public class CUPQuickpassConfigurationLoader extends ConfigurationLoader {
    public CUPQuickpassConfigurationLoader(EMVConfigurationServiceFacade paymentServiceFacade, ConfigurationLogger configurationLogger) {
        super(paymentServiceFacade, configurationLogger);
    }
}
