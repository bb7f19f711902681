/*
 * Adds no behaviour to ConfigurationLoader; the constructor only forwards the facade and logger to
 * the base class.
 */
package co.belvino.vendor.util;

public class DiscoverConfigurationLoader extends ConfigurationLoader {
    public DiscoverConfigurationLoader(EMVConfigurationServiceFacade paymentServiceFacade, ConfigurationLogger configurationLogger) {
        super(paymentServiceFacade, configurationLogger);
    }
}
