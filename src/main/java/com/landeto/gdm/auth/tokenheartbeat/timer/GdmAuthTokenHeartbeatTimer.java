/*
 * Contract for the heartbeat timer: run one heartbeat now, or start and stop periodic runs.
 */
package com.landeto.gdm.auth.tokenheartbeat.timer;

public interface GdmAuthTokenHeartbeatTimer {
  public void execute(boolean force);
  public void startTimer();
  public void stopTimer();
}
