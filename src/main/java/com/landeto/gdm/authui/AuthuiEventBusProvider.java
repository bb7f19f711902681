/*
 * Holds one lazily created shared instance that owns separate EventBus objects, one per concern,
 * so events posted on one bus reach only that bus's subscribers. Every bus is built not to log a
 * message or post a NoSubscriberEvent when an event has no subscriber. Callers reach a bus through
 * getInstance() and its public field.
 */
package com.landeto.gdm.authui;

import de.greenrobot.event.EventBus;

public class AuthuiEventBusProvider {
    private static AuthuiEventBusProvider instance;

    /**
    * A signal from the launcher activity to the splash screen to shut down.
    */
    public EventBus splashShutdownEventBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
            .build();

    /**
     * GdmCartApi posts CartEvent and CartTrackingEvent on this bus.
     */
    public EventBus cartEventBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
            .build();

    public EventBus ssoWebClientUrlDelegationBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
            .build();

    public EventBus authenticatedWebViewEventBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
            .build();

    public EventBus authAccountCreationEventBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
            .build();

    public EventBus authSignInEventBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
            .build();


    /**
     * The first call creates the instance and, with it, all the buses. Later calls return that
     * same object.
     */
    public static AuthuiEventBusProvider getInstance() {
        if (instance == null) {
            instance = new AuthuiEventBusProvider();
        }

        return instance;
    }
}
