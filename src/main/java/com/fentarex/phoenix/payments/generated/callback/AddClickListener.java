/*
 * Passes the keypad's add click on to a shared Listener, with the source id fixed at construction,
 * so one listener can tell several sources apart.
 */
package com.fentarex.phoenix.payments.generated.callback;

import com.landeto.phoenix.payments.ui.view.keypad.KeypadView;

public final class AddClickListener implements KeypadView.AddClickListener{
    final Listener mListener;
    final int mSourceId;
    public AddClickListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }
    @Override
    public void onAddClicked() {
        mListener._internalCallbackOnAddClicked(mSourceId);
    }
    public interface Listener {
        void _internalCallbackOnAddClicked(int id);
    }
}
