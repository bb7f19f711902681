/*
 * Turns a swipe-to-refresh gesture into a call on a shared Listener, with the source id fixed at
 * construction, so one listener can handle several refresh layouts.
 */
package com.fentarex.phoenix.payments.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }
    public interface Listener {
        void _internalCallbackOnRefresh(int id);
    }
}
