/*
 * Drives the token fetch through its retry states. start reports NETWORKCHECK and starts a
 * NetworkMonitor, which calls back onConnected or onDisconnected. isValid records a host's origin
 * and loads its challenge, and each ChallengeSession answers with onReport or onError. Tokens live
 * only in the EventCache, which find scans, so getHeaders, isReady and parseResponse read what
 * onReport and parseResponse put there. Delayed steps run through a main-looper Handler.
 */
package app.guard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.log.ErrorCode;
import app.log.Logger;
import app.network2.NetworkMonitor;
import app.retry.ExponentialRetryPolicy;
import app.retry.LinearRetryPolicy;
import app.retry.RetryParameters;
import app.retry.RetryPolicy;
import app.retry.state.RetryState;
import app.retry.state.TransitionFactory;
import app.session.ClientToken;
import app.session.DomainData;
import app.storage.EventCache;
import app.sync.StateListener;
import app.webview.ChallengeSession;
import app.webview.PageErrorListener;
import io.mobileshield.sdk.config.Config;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shield core: fetches a client token per configured domain through a web challenge, keeps
 * the tokens in the EventCache, and hands them out as request headers. A domain's challenge loads
 * at the scheme, host and port of the first covered request to it. Failed challenges are retried
 * with the exponential policy, a missing network with the linear one.
 */
public class ShieldSdk implements ShieldApi, PageErrorListener, NetworkMonitor.NetworkStateListener {

    private final Context context;
    private final List<Config> configs;
    private final EventCache cache;
    private final StateListener stateListener;
    /**
     * One policy serves all domains: a failure on any domain advances it, and a report from any
     * domain resets it, so interleaved failures share one growing delay.
     */
    private final RetryPolicy challengeRetry = new ExponentialRetryPolicy();
    private final RetryPolicy networkRetry = new LinearRetryPolicy();
    private final Map<String, ChallengeSession> sessions = new ConcurrentHashMap<>();
    /**
     * Keyed by lowercased host, it holds the URL of the first covered request, and nothing in this
     * class clears it.
     */
    private final Map<String, URL> origins = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userAgent;

    public ShieldSdk(Context context, List<Config> configs, EventCache cache, StateListener stateListener) {
        this.context = context;
        this.configs = configs;
        this.cache = cache;
        this.stateListener = stateListener;
    }

    /** Checks the network, then loads the challenge of every domain that has no token yet and an origin. */
    public void start() {
        notifyState(RetryState.NETWORKCHECK, 0);
        new NetworkMonitor(this).start(context);
    }

    @Override
    public void onConnected() {
        networkRetry.reset();
        // With tokens already cached for every domain, or with no configs at all, this reports
        // DONE and loads nothing.
        if (isReady()) {
            notifyState(RetryState.DONE, 0);
            return;
        }
        notifyState(RetryState.RESUME, 0);
        for (String domain : domains()) {
            // A domain with no origin yet waits for its first covered request in isValid.
            if (find(domain) == null && origins.containsKey(domain)) {
                load(domain);
            }
        }
    }

    @Override
    public void onDisconnected() {
        RetryParameters next = networkRetry.next();
        notifyState(RetryState.SLEEP_NETWORKDOWN, (int) next.getNextDelayMs());
        // Reruns start, so the listener sees NETWORKCHECK again and a new monitor is made; delays
        // keep growing until onConnected resets the policy.
        handler.postDelayed(this::start, next.getNextDelayMs());
    }

    @Override
    public void onReport(DomainData data) {
        // The first config whose domain matches, ignoring case, is attached; with no match the
        // data is cached without a config.
        for (Config config : configs) {
            if (config.getDomain().equalsIgnoreCase(data.getDomain())) {
                data.setConfig(config);
                break;
            }
        }
        cache.put(data);
        challengeRetry.reset();
        if (isReady()) {
            notifyState(RetryState.DONE, 0);
        }
    }

    @Override
    public void onError(String domain, String url, String description, int status) {
        Logger.write(2, ErrorCode.ERROR_2001, domain + " " + status + " " + description);
        RetryParameters next = challengeRetry.next();
        notifyState(RetryState.SLEEP, (int) next.getNextDelayMs());
        // After the delay the same domain reloads at its stored origin, reusing its session.
        handler.postDelayed(() -> {
            notifyState(RetryState.RETRY, 0);
            load(domain);
        }, next.getNextDelayMs());
    }

    /** Whether the request is one the configs cover; the first covered one loads its domain's challenge at its origin. */
    public boolean isValid(Request request) {
        for (Config config : configs) {
            if (config.matches(request.method(), request.url().host(), request.url().encodedPath())) {
                HttpUrl url = request.url();
                // Lowercased so the key matches domains(), which lowercases the config domains.
                String domain = url.host().toLowerCase();
                // putIfAbsent returns null only for a host's first covered request, so later
                // requests never start a load; retries come from onError and onConnected. A host
                // that already has a token gets its origin recorded but no load.
                if (origins.putIfAbsent(domain, url.url()) == null && find(domain) == null) {
                    load(domain);
                }
                return true;
            }
        }
        return false;
    }

    /** Whether every configured domain has a token. */
    public boolean isReady() {
        for (String domain : domains()) {
            if (find(domain) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Map<String, String> getHeaders(String domain) {
        Map<String, String> headers = new HashMap<>();
        DomainData data = find(domain);
        // An empty map means no header: either there is no ready token or its header name is
        // empty.
        if (data != null && !data.getClientToken().getHeader().isEmpty()) {
            headers.put(data.getClientToken().getHeader(), data.getClientToken().getCtoken());
        }
        return headers;
    }

    /** A response may carry a renewed token under the token's header; it replaces the cached one. */
    @Override
    public void parseResponse(Response response) {
        DomainData data = find(response.request().url().host());
        if (data == null || data.getClientToken().getHeader().isEmpty()) {
            return;
        }
        String renewed = response.header(data.getClientToken().getHeader());
        if (renewed != null) {
            ClientToken token = data.getClientToken();
            // Changes the cached token object in place, then puts the DomainData again so the
            // cache stores the change.
            token.setCtoken(renewed);
            cache.put(data);
        }
    }

    private void load(String domain) {
        try {
            URL origin = origins.get(domain);
            // The empty file drops path and query: an origin with port 8443 and path /api/v1 loads
            // at its scheme, host and port 8443. With no explicit port, getPort is -1 and the
            // scheme's default applies.
            URL url = new URL(origin.getProtocol(), origin.getHost(), origin.getPort(), "");
            // Read once and shared by every session created afterwards.
            if (userAgent == null) {
                userAgent = WebSettings.getDefaultUserAgent(context);
            }
            ChallengeSession session = sessions.get(domain);
            if (session == null) {
                session = new ChallengeSession(userAgent, context, this);
                sessions.put(domain, session);
            }
            session.loadUrl(url);
        } catch (MalformedURLException e) {
            Logger.write(2, ErrorCode.ERROR_2002, e.getLocalizedMessage());
        }
    }

    private DomainData find(String domain) {
        for (DomainData data : cache.getItems()) {
            // Entries whose token is not ready are skipped, and the first match wins.
            if (data.isTokenReady() && data.getDomain().equalsIgnoreCase(domain)) {
                return data;
            }
        }
        return null;
    }

    private Set<String> domains() {
        // Keeps config order and drops domains that differ only by case.
        Set<String> domains = new LinkedHashSet<>();
        for (Config config : configs) {
            domains.add(config.getDomain().toLowerCase());
        }
        return domains;
    }

    private void notifyState(RetryState state, int delayMs) {
        stateListener.onStateChanged(TransitionFactory.create(state, delayMs));
    }
}
