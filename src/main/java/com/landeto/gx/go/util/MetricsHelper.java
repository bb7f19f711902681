/*
 * Builds analytics events and writes them through the shared Metrics instance. Event names and
 * types come from string resources wrapped by two enums, so a Context is needed to turn them into
 * text. writeAppShellEvent adds platform and environment properties to the caller's pairs and
 * forms the event name. writeWebviewLoadErrorEvent packs a web view load failure into such pairs
 * and passes them to it.
 */
package com.landeto.gx.go.util;

import android.content.Context;
import android.util.Pair;

import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdtraffic2.Metrics;
import com.landeto.gx.go.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MetricsHelper {
  private static final String WEBVIEW_LOAD_ERROR_PROPS_PREFIX = "webview.error.";
  private static final String EVENT_PREFIX = "gx.flagship_app";
  private static final String PLATFORM = "plat";
  private static final String ANDROID = "android";
  private static final String ENVIRONMENT = "env";

  public static Metrics metrics = Metrics.getInstance();

  public enum EventType {
    ERROR(R.string.metrics_error);

    private final int id;

    private EventType(int id) {
      this.id = id;
    }

    @Override
    public String toString() {
      // Plain toString is blocked because the text comes from a resource and needs a Context;
      // calling it always throws.
      throw new RuntimeException("use toString(Context) instead");
    }

    public String toString(Context ctx) {
      return ctx.getString(id);
    }

    /**
     * Compares each constant's resource text to name in turn; returns null when none match,
     * including a name that differs only in case.
     */
    public static EventType getByName(Context ctx, String name) {
      for (EventType eventType : EventType.values()) {
        if (eventType.toString(ctx).equals(name)) {
          return eventType;
        }
      }
      return null;
    }
  }

  public enum EventNameSuffix {
    WEBVIEW_LOAD_ERROR(R.string.metrics_webview_load_error);

    private final int id;

    private EventNameSuffix(int id) {
      this.id = id;
    }

    @Override
    public String toString() {
      throw new RuntimeException("use toString(Context) instead");
    }

    public String toString(Context ctx) {
      return ctx.getString(id);
    }

    /**
     * Same lookup as EventType.getByName, with null for no match.
     */
    public static EventNameSuffix getByName(Context ctx, String name) {
      for (EventNameSuffix eventNameSuffix : EventNameSuffix.values()) {
        if (eventNameSuffix.toString(ctx).equals(name)) {
          return eventNameSuffix;
        }
      }
      return null;
    }
  }

  public static void writeAppShellEvent(Context ctx,
                                        EventNameSuffix eventNameSuffix,
                                        EventType eventType,
                                        List<Pair<String, String>> propertyList) {
    // The base properties are put first, so a caller pair with key plat or env replaces them.
    HashMap<String, String> eventProperties = new HashMap<>();
    eventProperties.put(PLATFORM, ANDROID);
    eventProperties.put(ENVIRONMENT, ctx.getString(R.string.networking_environment));

    if (propertyList != null) {
      // Each value is cut to its first 124 characters; a 200-character URL keeps characters 0 to
      // 123, and shorter values stay whole.
      for (Pair<String, String> property : propertyList) {
        // Max of 124 chars
        eventProperties.put(property.first,
                property.second.substring(0, Math.min(property.second.length(), 124)));
      }
    }

    // The event name is the prefix, a dot and the suffix text, and the type text goes in as the
    // second argument.
    metrics.writeEvent(
            MetricsHelper.EVENT_PREFIX + "." + eventNameSuffix.toString(ctx),
            eventType.toString(ctx),
            eventProperties);
  }

  public static void writeWebviewLoadErrorEvent(Context context, AuthenticatedWebViewActivity.AuthenticatedWebViewEvent event) {
    List<Pair<String, String>> propertyList=  new ArrayList<>();
    propertyList.add(new Pair<>(WEBVIEW_LOAD_ERROR_PROPS_PREFIX + "url", event.currentUrl));
    propertyList.add(new Pair<>(WEBVIEW_LOAD_ERROR_PROPS_PREFIX + "description", event.description));
    // The status is turned into a string because every property value is a string.
    propertyList.add(new Pair<>(WEBVIEW_LOAD_ERROR_PROPS_PREFIX + "status", String.valueOf(event.status)));

    writeAppShellEvent(context, EventNameSuffix.WEBVIEW_LOAD_ERROR, EventType.ERROR, propertyList);
  }
}
