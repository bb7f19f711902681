/*
 * Loads only terminal settings: loadConfig ignores the card scheme profile and passes the terminal
 * profile straight to the inherited setTerminalConfiguration.
 */
package co.belvino.vendor.util;

public class MSRConfigurationLoader extends ConfigurationLoader{

    public MSRConfigurationLoader(EMVConfigurationServiceFacade configurationService,
                                  ConfigurationLogger logger) {
        super(configurationService,logger);
    }

    @Override
    public void loadConfig(ConfigProfile cardSchemeConfigProfile, ConfigProfile terminalConfigProfile) {
        setTerminalConfiguration(terminalConfigProfile);
    }

}
