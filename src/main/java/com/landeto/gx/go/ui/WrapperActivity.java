package com.landeto.gx.go.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.landeto.gx.go.R;
import com.landeto.gx.go.util.PerfMonitorReceiver;

/**
 * This class serves as a wrapper to get React packages running in an Activity.
 */
public class WrapperActivity extends BaseReactActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super builds the shared React manager, or reuses it, before anything else.
        super.onCreate(savedInstanceState);
        // The timestamp in ms is recorded before the layout is inflated, so it does not include
        // the setContentView time.
        PerfMonitorReceiver.getInstance().addTrackingEvent("WrapperActivity onCreate", Long.toString(System.currentTimeMillis()) );
        setContentView(R.layout.activity_wrapper);
    }
}
