package co.belvino.os.model;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Components of the platform services, as "package/class".
 */
public final class Intents {

    public static final String COMPONENT_CAPABILITY_MANAGER_SERVICE =
            "co.belvino.capability/co.belvino.capability.CapabilityManagerService";

    private Intents() {
    }

    /** An explicit intent for the component. */
    public static Intent getComponentIntent(String component) {
        return new Intent().setComponent(ComponentName.unflattenFromString(component));
    }
}
