package com.landeto.polaris;

import java.security.Security;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import stubs.keystore.AndroidKeyStoreProvider;

/**
 * Gives Robolectric's host the device key store it lacks: before each application starts, installs a
 * fresh "AndroidKeyStore" provider (stubs/), loaded with the sandbox's Android classes. Registered in
 * META-INF/services, so the tests and the start command get it.
 */
public final class AndroidKeyStoreInstaller implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }
}
