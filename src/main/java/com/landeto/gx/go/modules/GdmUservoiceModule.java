/*
 * Exposes two UserVoice entry points to JavaScript under the name GdmUservoice. Both forward the
 * current activity to the shared UserVoiceReceiver: one opens a card described by a map from
 * JavaScript, the other opens general feedback.
 */
package com.landeto.gx.go.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.landeto.gx.go.util.UserVoiceReceiver;

public class GdmUservoiceModule extends BaseGoModule {

    public GdmUservoiceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GdmUservoice";
    }

    @ReactMethod
    public void initializeUservoiceCard(ReadableMap card) {
        // The card map must carry both actionModalName and actionModalID, and each is read as a
        // string.
        UserVoiceReceiver.getInstance().launchUserVoice(getActivity(),
                card.getString("actionModalName"),
                card.getString("actionModalID"));
    }

    @ReactMethod
    public void launchProvideFeedback() {
        UserVoiceReceiver.getInstance().initializeUserVoiceGeneral(getActivity());
    }

}
