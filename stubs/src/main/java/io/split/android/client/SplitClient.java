// Stand-in for the Split SDK's client: ready at once; every flag is off ("control") with no config.
package io.split.android.client;

import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;
import java.util.Map;

public class SplitClient {
    public void on(SplitEvent event, SplitEventTask task) {
        if (event == SplitEvent.SDK_READY) {
            task.onPostExecution(this);
        }
    }

    public SplitResult getTreatmentWithConfig(String split, Map<String, Object> attributes) {
        return new SplitResult("control", null);
    }

    public void destroy() {
    }
}
