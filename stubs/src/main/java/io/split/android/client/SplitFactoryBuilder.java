// Stand-in for the Split feature-flag SDK (needs an API key the project does not hold): every flag comes back as the code's default.
package io.split.android.client;

import android.content.Context;
import io.split.android.client.api.Key;

public class SplitFactoryBuilder {
    public static SplitFactory build(String apiKey, Key key, SplitClientConfig config, Context context) {
        return new SplitFactory();
    }
}
