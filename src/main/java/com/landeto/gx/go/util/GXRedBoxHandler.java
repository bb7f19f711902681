/*
 * Implements a RedBoxHandler that sends each red-box error title to Crashlytics as a
 * RuntimeException and keeps reporting turned off.
 */
package com.landeto.gx.go.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.devsupport.RedBoxHandler;
import com.facebook.react.devsupport.interfaces.StackFrame;

public class GXRedBoxHandler implements RedBoxHandler {

  @Override
  public void handleRedbox(String title,
          StackFrame[] stack, ErrorType errorType) {
    // Only the title is logged; the stack frames and error type are dropped.
    logToCrashlytics(title);
  }

  @Override
  public boolean isReportEnabled() {
    // Reporting is switched off here, which is why reportRedbox is left empty.
    return false;
  }

  @Override
  public void reportRedbox(Context context, String
          stackTrace,
          StackFrame[] stack, String
          sourceCodeUrl,
          ReportCompletedListener reportCompletedListener) {
    // not needed
  }

  protected void logToCrashlytics(String title) {
    Crashlytics.logException(new RuntimeException(title));
  }
}
