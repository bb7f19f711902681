/*
 * Callback run against a view; GdmUXCoreTasks binds it to clicks.
 */
package com.landeto.gdm.uxcore;

import android.view.View;

public interface GdmUXCoreTask {
    void execute(View view);
}
