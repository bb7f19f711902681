/*
 * Holds one process-wide PerfMonitorModuleProvider; init sets or replaces it, and getInstance
 * throws a RuntimeException until init has run.
 */
package com.landeto.gx.go.util;

public class PerfMonitorReceiver {

  static PerfMonitorModuleProvider perfMonitorModuleProvider;

  public static void init(PerfMonitorModuleProvider module) {
    perfMonitorModuleProvider = module;
  }

  public static PerfMonitorModuleProvider getInstance() {
    if (perfMonitorModuleProvider == null) {
      throw new RuntimeException("Init must be called before calling this method");
    }
    return perfMonitorModuleProvider;
  }
}
