/*
 * Receives the result of one traffic network call.
 */
package com.landeto.gdtraffic2;

public interface TrafficEventCallback {

    void onSuccess(Traffic2NetworkCaller.Traffic2MethodType traffic2MethodType, MetricsEvent event);

    void onFailure(String error);
}
