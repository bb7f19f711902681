/*
 * Holds one process-wide EventBus, created lazily on the first getInstance call, which carries the
 * network change events posted by NetworkConnection. The bus is built to stay silent when an event
 * has no subscriber.
 */
package com.landeto.gx.go.networking;

import de.greenrobot.event.EventBus;

public class EventBusProvider {

    private static EventBusProvider instance;
    public EventBus offlineModeEventBus;

    public EventBusProvider(){
        offlineModeEventBus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    }

    public static EventBusProvider getInstance() {
        if(instance == null){
            instance = new EventBusProvider();
        }
        return instance;
    }
}
