package io.mobileshield.sdk;

import android.content.Context;

import java.util.Arrays;

import app.guard.ShieldSdk;
import app.log.ErrorCode;
import app.log.Logger;
import app.network.ShieldInterceptor;
import app.readiness.ReadinessAdapter;
import app.storage.EventCache;
import io.mobileshield.sdk.config.Config;
import io.mobileshield.sdk.logger.LoggerHandler;
import okhttp3.Interceptor;

/**
 * Entry point of the shield: one per process. Call init before obtainInterceptor.
 */
public class MobileShield {

    private static MobileShield instance;

    private final Context context;
    private ShieldSdk sdk;

    private MobileShield(Context context) {
        this.context = context;
    }

    public static synchronized MobileShield getInstance(Context context) {
        if (instance == null) {
            instance = new MobileShield(context.getApplicationContext());
        }
        return instance;
    }

    /** Sends the shield's log events up to level (2 error ... 16 verbose) to handler. */
    public MobileShield logger(LoggerHandler handler, int level) {
        Logger.init(handler, level);
        return this;
    }

    /** Starts fetching tokens for the domains of configs. No readiness listener is registered. */
    public void init(String appId, Config... configs) {
        Logger.write(16, ErrorCode.ERROR_2000, appId);
        sdk = new ShieldSdk(context, Arrays.asList(configs), new EventCache(context), new ReadinessAdapter(null));
        sdk.start();
    }

    /** An OkHttp interceptor that adds the shield headers to the covered requests. */
    public Interceptor obtainInterceptor() {
        return new ShieldInterceptor(sdk);
    }
}
