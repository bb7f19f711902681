/*
 * Sends a token heartbeat for the current account, either on a repeating schedule or on demand,
 * and forwards each outcome to an optional handler. startTimer schedules the inner task at a fixed
 * rate with no initial delay, and stopTimer cancels it. execute runs the same task directly on the
 * calling thread, but only when no request is pending and either force is set or the interval has
 * passed since the last success. The task, its callbacks and execute share isTaskRunning, whose
 * synchronized claim keeps at most one request pending. They also share lastSuccessTimeMs, which
 * only the success callback sets.
 */
package com.landeto.gdm.auth.tokenheartbeat.timer;

import com.landeto.gdm.auth.GdmAuthApi;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.tokenheartbeat.callbacks.GdmAuthCallbacksPostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.request.GdmAuthRequestPostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthFailureResponsePostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthSuccessResponsePostTokenHeartbeat;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.shared.logging.GdmLog;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GdmAuthTokenHeartbeatTimerImpl implements GdmAuthTokenHeartbeatTimer {

  public static final long DEFAULT_TIMER_INTERVAL = 1000 * 60 * 10;             // 10 mn
  private static final String TAG = GdmAuthTokenHeartbeatTimerImpl.class.getSimpleName();

  /**
   * startTimer schedules at most one repeating task on this executor while isTimerRunning stays
   * true.
   */
  private ScheduledThreadPoolExecutor timerExec = new ScheduledThreadPoolExecutor(3);
  /**
   * One task instance is shared by the schedule and by execute, so both pass through the same
   * isTaskRunning claim.
   */
  private TimerTask timerTask = new TimerTask();
  private ScheduledFuture scheduledFuture;

  private boolean isTimerRunning = false;
  /**
   * Volatile because execute, scheduled runs and the network callbacks can read and write it from
   * different threads.
   */
  private volatile boolean isTaskRunning = false;
  private long timerIntervalMs;
  /**
   * Starts at 0, so the first non-forced execute always passes the interval check.
   */
  private volatile long lastSuccessTimeMs;
  private String appName;
  private GdmAuthCallbacksPostTokenHeartbeat handler;

  /**
   * handler may be null, and the other two constructors pass null. With no handler, outcomes only
   * update the internal state.
   */
  public GdmAuthTokenHeartbeatTimerImpl(String appName, long timerIntervalMs, GdmAuthCallbacksPostTokenHeartbeat handler) {
    this.appName = appName;
    this.timerIntervalMs = timerIntervalMs;
    this.handler = handler;
  }

  public GdmAuthTokenHeartbeatTimerImpl(String appName) {
    this(appName, DEFAULT_TIMER_INTERVAL, null);
  }

  public GdmAuthTokenHeartbeatTimerImpl(String appName, long timerIntervalMs) {
    this(appName, timerIntervalMs, null);
  }

  public void startTimer() {
    if (!isTimerRunning) {
      // An initial delay of 0 sends the first heartbeat right away; later runs follow every
      // timerIntervalMs.
      scheduledFuture = timerExec.scheduleAtFixedRate(timerTask, 0, timerIntervalMs, TimeUnit.MILLISECONDS);
      isTimerRunning = true;
     }
  }

  public void stopTimer() {
    if (isTimerRunning) {
      // cancel(true) stops further scheduled runs and may interrupt a run that is executing at
      // that moment.
      scheduledFuture.cancel(true);
      isTimerRunning = false;
    }
  }

  public void execute(boolean force) {
    // Example: with a 600000 ms interval and a last success at 1,000,000 ms, a call at 1,500,000
    // ms is skipped because 1,600,000 is not below it, while a call at 1,700,000 ms runs. force
    // bypasses only the time check, not the pending-request check.
    if (!isTaskRunning && (force || ((lastSuccessTimeMs + timerIntervalMs) < (new Date()).getTime()))) {
      timerTask.run();
    }
  }

  private class TimerTask implements Runnable {
    public void run() {
      // With no current account the task sends nothing and leaves isTaskRunning unchanged.
      final GdmAuthAccount gdmAuthAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
      if (gdmAuthAccount != null) {
        // Claimed before the request so that neither execute nor a scheduled run sends while a
        // reply is pending; every callback clears it.
        synchronized (GdmAuthTokenHeartbeatTimerImpl.this) {
          if (isTaskRunning) {
            return;
          }
          isTaskRunning = true;
        }
        GdmAuthApi.tokenHeartbeat(TAG, GdmNetworkingApi.getInstance(),
              new GdmAuthRequestPostTokenHeartbeat(appName, gdmAuthAccount.getToken()),
              new GdmAuthCallbacksPostTokenHeartbeat() {
          @Override
          public void onTokenHeartbeatNetworkError() {
            if (handler != null) {
              handler.onTokenHeartbeatNetworkError();
            }
            // Failures leave lastSuccessTimeMs as it was, so the interval does not hold back the
            // next non-forced execute.
            isTaskRunning = false;
          }
          @Override
          public void onTokenHeartbeatSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostTokenHeartbeat response) {
            if (handler != null) {
              handler.onTokenHeartbeatSuccess(devMessage, response);
            }
            // The timestamp is taken after the handler returns, and the interval check in execute
            // measures from this point.
            lastSuccessTimeMs = (new Date()).getTime();
            isTaskRunning = false;
          }
          @Override
          public void onTokenHeartbeatFailureClientError(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostTokenHeartbeat response) {
            // Client errors are also logged before the handler is told.
            GdmLog.getLogger(this.getClass()).error(devMessage.toString());
            if (handler != null) {
              handler.onTokenHeartbeatFailureClientError(devMessage, response);
            }
            isTaskRunning = false;
          }
          @Override
          public void onTokenHeartbeatFailureServerError(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostTokenHeartbeat response) {
            if (handler != null) {
              handler.onTokenHeartbeatFailureServerError(devMessage, response);
            }
            isTaskRunning = false;
          }
        });
      }
    }
  }

}
