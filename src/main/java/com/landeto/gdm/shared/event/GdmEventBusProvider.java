/*
 * Holds one lazily created provider. Its public EventBus is built so that posting an event with no
 * subscriber neither logs a message nor posts a no-subscriber event.
 */
package com.landeto.gdm.shared.event;

import de.greenrobot.event.EventBus;

public final class GdmEventBusProvider {

    private static GdmEventBusProvider instance;

    public EventBus globalEventBus = EventBus
            .builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build();

    public static GdmEventBusProvider getInstance() {
        if (instance == null) {
            instance = new GdmEventBusProvider();
        }
        return instance;
    }
}
