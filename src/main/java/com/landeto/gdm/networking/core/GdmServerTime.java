package com.landeto.gdm.networking.core;

import com.landeto.gdm.shared.util.GdmSharedDateUtil;

public class GdmServerTime {
  
  public static final String SERVER_TIME_HEADER_NAME = "Date";
  /**
   * -1 marks "not set", so a server time of exactly -1 would read as unset.
   */
  private static final long SERVER_TIME_NOT_SET_VALUE = -1;
  
  /** Controls when the networking library should use the server time returned from network requests (if any). */
  public enum AcceptServerTimepolicy {
    EVERY_REQUEST, SERVER_TIME_NOT_SET, NEVER
  }
  
  /**
   * Device time at the moment serverTimeMs was last stored; the offset is measured against it.
   */
  private static long then;
  /**
   * Time relative to unix epoch and in UTC. This is set to -1 when {@link #unsetServerTime()} is called and updated
   * by calling {@link #setServerTime(long, long)}.
   */
  private static long serverTimeMs = SERVER_TIME_NOT_SET_VALUE;
  
  /**
   * Defaults to NEVER, so setServerTime() does nothing until a caller picks another policy.
   */
  public static AcceptServerTimepolicy acceptServerTimePolicy = AcceptServerTimepolicy.NEVER;
  
  public static void setAcceptServerTimePolicy(AcceptServerTimepolicy policy) {
    acceptServerTimePolicy = policy;
  }
  
  /**
   * Has anything called {@link #setServerTime(long, long)} allowing reading the server time?
   */
  public static boolean isServerTimeSet() {
    return serverTimeMs != SERVER_TIME_NOT_SET_VALUE;
  }
  
  /**
   * Removes the current serverTime value allowing it to be recalculated by the next API server
   * request. Useful for ensuring logout then login reads date from server.
   */
  public static void unsetServerTime() {
    serverTimeMs = SERVER_TIME_NOT_SET_VALUE;
  }
  
  /** 
   * Time relative to unix epoch and in UTC. Taking in to account difference between device time
   * and server time. Will fall back on device time if neither {@link #isServerTimeSet()} or
   * {@link #setServerTime(long, long)} have been called.
   */
  public static long getServerTime() {
    // Returns device time plus the stored offset, so it advances between setServerTime()
    // calls.
    return !isServerTimeSet() 
      ? GdmSharedDateUtil.now().getTime() 
      : GdmSharedDateUtil.now().getTime() + getServerClientTimeOffset();
  }
  
  /**
   * Serves the offset (in milliseconds) between the device time and the calculated server time
   */
  public static long getServerClientTimeOffset() {
    // Stored server time minus device time when it was stored, e.g. 10,000 and 9,200 give +800.
    // Zero while unset.
    return !isServerTimeSet() 
        ? 0 
        : serverTimeMs - then; 
  }
  
  /** 
   * Used by the library internally to record the difference between the server time and the device time.
   * It can be called by other libraries that implement and Api and want to make this data available.
   * The following {@link #getServerTime()} call should be one request after the one provided here.
   * @param curServerTimeMs time provided by the server (as unix epoch time in UTC)
   * @param roundTripTimeMS The approximate time of the request latency (request initiation to response received)
   */
  public static void setServerTime(long curServerTimeMs, long roundTripTimeMS) {
    // With SERVER_TIME_NOT_SET, only the first value after start or after unsetServerTime() is
    // kept.
    if(acceptServerTimePolicy == AcceptServerTimepolicy.NEVER) return;
    if(acceptServerTimePolicy == AcceptServerTimepolicy.EVERY_REQUEST 
                        || (acceptServerTimePolicy == AcceptServerTimepolicy.SERVER_TIME_NOT_SET && !isServerTimeSet())) {
      // Adds half the round trip, assuming the server stamped the reply midway; e.g. 1,000,000
      // plus 300/2 gives 1,000,150.
      serverTimeMs = curServerTimeMs + roundTripTimeMS/2;
      then = GdmSharedDateUtil.now().getTime();
    }
  }
  
}
