/*
 * Forwards each view click to one Listener, tagged with the source id given at construction, so a
 * single listener can tell several views apart.
 */
package com.landeto.poskit.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int id, android.view.View viewArg);
    }
}
