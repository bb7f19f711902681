/*
 * Binds the shared service and logger and inherits all loading behaviour from ConfigurationLoader
 * unchanged.
 */
package co.belvino.vendor.util;

public class InteracConfigurationLoader extends ConfigurationLoader {

    public InteracConfigurationLoader(EMVConfigurationServiceFacade configurationService,
                                      ConfigurationLogger logger) {
        super(configurationService,logger);
    }

}
