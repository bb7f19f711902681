/*
 * Builds the query parameters for the three traffic calls and hands them to Traffic2NetworkCaller.
 * beginTraffic2Session picks a new correlation id and visit guid, which combinedParameters adds to
 * every later call along with a signed-in shopper id. perfEvent fills a PayLoad with timing fields
 * from a MetricsEvent, and pageEvent builds a short fixed key list. Caller event properties are
 * packed into one usrin value by parametersWithUserProperties. initialize must run before
 * getInstance, and the caller is held statically, so the mock overload replaces only the manager.
 */
package com.landeto.gdtraffic2;

import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;
import com.landeto.gdtraffic2.performancedata.PayLoad;
import com.landeto.gdtraffic2.performancedata.enums.EventType;
import com.landeto.gdtraffic2.performancedata.enums.Event_Type;
import com.landeto.gdtraffic2.performancedata.enums.Tccin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Traffic2NetworkManager {

    /**
     * Set by beginTraffic2Session; 0 and the empty visit guid are sent until a session has been
     * requested.
     */
    private long correlationId = 0;
    private String visitGuid = "";

    private static Traffic2NetworkManager sharedInstance;
    private static Traffic2NetworkCaller networkCaller;

    private Traffic2NetworkManager(){}


    public static void initialize(Traffic2NetworkCaller trafficNetworkCaller) {
        Traffic2NetworkManager.networkCaller = trafficNetworkCaller;
        Traffic2NetworkManager.sharedInstance = new Traffic2NetworkManager();
    }
    /**
     * Swaps in the given instance but leaves networkCaller as the other overload set it.
     */
    public static void initialize(Traffic2NetworkManager traffic2NetworkManagerMock){
        Traffic2NetworkManager.sharedInstance = traffic2NetworkManagerMock;
    }

    public static Traffic2NetworkManager getInstance() {
        return Traffic2NetworkManager.sharedInstance;
    }

    public String getVisitGuid(){
        return this.visitGuid;
    }
    public long getCorrelationId(){
        return this.correlationId;
    }


    // Adds correlation id, visit guid and, if signed in, the shopper id to the given map
    protected HashMap<String,String> combinedParameters(HashMap<String,String> inputDictionary){
        // Mutates and returns the same map, so callers can chain it or ignore the return value.
        inputDictionary.put(Util.ParameterNames.CORRID.toString(), String.valueOf(this.correlationId));
        inputDictionary.put(Util.ParameterNames.CVG.toString(),this.visitGuid);
        // The shopper id is added only when an account is signed in.
        GdmAuthAccount currentAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        if(currentAccount != null)
             inputDictionary.put(Util.ParameterNames.SHOPPERID.toString(), currentAccount.getToken().getShopperId());
        return inputDictionary;
    }

    /**
     * Appends the device id, and then the native app name when set, to an existing query string.
     * For example, "a=1" with device id d and app name n gives
     * "a=1&mDeviceID=d&native_app_name=n"; a null or empty input gives
     * "mDeviceID=d&native_app_name=n". A null device id leaves the input unchanged even when
     * udsAppName is set.
     */
    private String generateQueryString(String existingQueryString) {
        final StringBuilder queryStringBuilder = new StringBuilder();
        if (existingQueryString != null) {
            queryStringBuilder.append(existingQueryString);
        }

        if (Util.mDeviceID != null) {
            if (existingQueryString != null && !existingQueryString.isEmpty()){
                queryStringBuilder.append("&mDeviceID=");
            } else {
                queryStringBuilder.append("mDeviceID=");
            }
            queryStringBuilder.append(Util.mDeviceID).toString();

            if (Util.udsAppName != null){
                queryStringBuilder.append("&native_app_name=").append(Util.udsAppName).toString();
            }
        }
        return queryStringBuilder.toString();
    }

    /**
     * Joins each property as key,value with '^' between pairs and stores the result under usrin,
     * e.g. {a:"1", b:"2"} gives "a,1^b,2" in map iteration order. A pair with a null key or value
     * adds no key,value text, and no usrin entry is added when the result is empty.
     * eventProperties must be non-null, since it is iterated.
     */
    protected HashMap<String, String> parametersWithUserProperties(HashMap<String, String> eventProperties, HashMap<String, String> parameters) {
        String propertiesValue = "";
        for (Map.Entry<String, String> pair : eventProperties.entrySet()) {
            if (!propertiesValue.isEmpty())
                propertiesValue += "^";
            if (pair.getKey() != null && pair.getValue() != null) {
                propertiesValue += pair.getKey() + "," + pair.getValue().toString();
            }
        }
        if (!propertiesValue.isEmpty())
            parameters.put(Util.ParameterNames.USRIN.toString(), propertiesValue);
        return parameters;
    }

    public void beginTraffic2Session(TrafficEventCallback callback) throws IOException {
        // Math.random() is in [0,1), so the floor is 0 to 8999999999 and the id always has ten
        // digits, from 1000000000 to 9999999999.
        this.correlationId = (long) (Math.floor(Math.random() * 9000000000L) + 1000000000L);
        // A new visit guid for each session request; the Cookie header and the cvg parameter read
        // it from here.
        this.visitGuid = UUID.randomUUID().toString();

        PayLoad payLoad = new PayLoad();
        payLoad.setEvent(Util.ParameterValues.LOAD.toString());
        payLoad.setEvent_Type(Event_Type.REQUEST);
        payLoad.setPage(Util.ParameterValues.ROOT.toString());
        payLoad.setSitename(Util.appName);

        // Build url: query string
        final String queryString = generateQueryString(payLoad.getQueryString());
        payLoad.setQueryString(queryString);

        //Build url: params
        HashMap<String, String> parameters = (HashMap<String,String>)payLoad.getParams();
        parameters = this.combinedParameters(parameters);

        // No event goes with the session call, so the callback's onSuccess receives null for
        // START_SESSION.
        networkCaller.makeNetworkCall(GdmNetworkingRequestMethod.GET, Traffic2NetworkCaller.Traffic2MethodType.START_SESSION, parameters, callback, GDMTraffic2Error.FailedImageRequest, null);

    }

    /**
     * Every navigation and DOM timing field gets the event's start time, and only the two
     * load-event fields get its end time. The only non-zero span is therefore the whole event
     * duration, e.g. 1000 to 3500 ms. The page falls back to "/" when none was given to
     * beginEvent.
     */
    public void perfEvent(MetricsEvent event, TrafficEventCallback callback) throws IOException {

        PayLoad payload = new PayLoad();
        payload.setEventId(event.getEventName());
        payload.setEventType(EventType.PagePerf);
        payload.setEvent_Type(Event_Type.LOG);
        payload.setPage(event.getPage()!=null ? event.getPage() : "/");
        payload.setSitename(Util.appName.toString());
        payload.setTimestamp(System.currentTimeMillis());
        payload.setEventDate(new Date());
        payload.setTccin(Tccin.Manual);
        payload.setNavigationStart(event.getTimeStamp());
        payload.setNavigationType("1");
        payload.setVersion(Metrics.getAppVersion());
        payload.setFetchStart(event.getTimeStamp());
        payload.setDomainLookupStart(event.getTimeStamp());
        payload.setDomainLookupEnd(event.getTimeStamp());
        payload.setConnectStart(event.getTimeStamp());
        payload.setConnectEnd(event.getTimeStamp());
        payload.setRequestStart(event.getTimeStamp());
        payload.setResponseStart(event.getTimeStamp());
        payload.setResponseEnd(event.getTimeStamp());
        payload.setDomLoading(event.getTimeStamp());
        payload.setDomInteractive(event.getTimeStamp());
        payload.setDomContentLoaded(event.getTimeStamp());
        payload.setDomComplete(event.getTimeStamp());
        payload.setLoadEventStart(event.getEndTimeStamp());
        payload.setLoadEventEnd(event.getEndTimeStamp());

        // The cast fails at run time unless PayLoad.getParams returns a HashMap.
        HashMap<String, String> parameters = (HashMap<String,String>)payload.getParams();
        //add other standard parameters
        parameters = this.combinedParameters(parameters);
        parameters = this.parametersWithUserProperties(event.getProperties(), parameters);

        networkCaller.makeNetworkCall(GdmNetworkingRequestMethod.GET, Traffic2NetworkCaller.Traffic2MethodType.PERF_EVENT, parameters, callback, GDMTraffic2Error.FailedPerfRequest, event);
    }

    /**
     * The page parameter is always "/", not the page stored on the event.
     */
    public void pageEvent(MetricsEvent event, TrafficEventCallback callback) throws IOException {
        // the event name may be null; send an empty value instead
        String eventName = event.getEventName() != null ? event.getEventName() : "";
        //Building payload
        //List of keys (default)
        List keyList = Arrays.asList(Util.ParameterNames.EVENT_ID,
                Util.ParameterNames.EVENTTYPE,
                Util.ParameterNames.PAGE,
                Util.ParameterNames.SITENAME);

        //List of values (default)
        List valueList = Arrays.asList(eventName, event.getEventType(), Util.ParameterValues.ROOT, Util.appName);

        // Values are matched to keys by position and turned into text with toString, so ROOT
        // becomes "/".
        HashMap<String, String> parameters = this.getParams(keyList,valueList);
        parameters = this.parametersWithUserProperties(event.getProperties(), parameters);

        networkCaller.makeNetworkCall(GdmNetworkingRequestMethod.GET,
                Traffic2NetworkCaller.Traffic2MethodType.PAGE_EVENTS, parameters,
                callback, GDMTraffic2Error.FailedPageRequest, event);
    }

    /**
     * Copies both lists, then pairs key i with value i using toString on each. valueList must
     * therefore be at least as long as keyList and hold no nulls. combinedParameters then adds the
     * session fields.
     */
    protected HashMap<String,String> getParams(List keyList, List valueList){
        ArrayList keysArray = new ArrayList<>();
        keysArray.addAll(keyList);
        ArrayList valuesArray = new ArrayList<>();
        valuesArray.addAll(valueList);

        HashMap<String,String> params = new HashMap<>();
        for(int index = 0; index < keyList.size(); index++){
            params.put(keysArray.get(index).toString(),valuesArray.get(index).toString());
        }

        params = this.combinedParameters(params);

        return params;
    }

}
