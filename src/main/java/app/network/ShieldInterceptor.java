/*
 * An OkHttp interceptor that adds SDK headers to requests the SDK reports as valid. It sets a
 * version header plus the session's headers for the host, proceeds, and passes the response back
 * to the session through parseResponse. If the SDK is not ready, it polls for up to waitTimeoutMs
 * and throws NotReadyException if the SDK is still not ready. All other requests go through
 * unchanged. The session must actually be a ShieldSdk, because every path casts it.
 */
package app.network;

import app.guard.ShieldApi;
import app.guard.ShieldSdk;
import app.log.ErrorCode;
import app.log.Logger;
import app.match.SdkInfo;

import io.mobileshield.sdk.NotReadyException;

import java.util.Map;

import lombok.SneakyThrows;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ShieldInterceptor implements Interceptor {

    public ShieldApi session;
    /**
     * Ten seconds by default; the two-argument constructor overrides it.
     */
    public int waitTimeoutMs = 10000;


    public ShieldInterceptor(ShieldApi session){
        this.session = session;
    }

    public ShieldInterceptor(ShieldApi session, int millis){
        this(session);
        this.waitTimeoutMs = millis;
    }

    public ShieldApi getSession(){
        return this.session;
    }

    /**
     * Sleeps in 500 ms steps and checks after each step, then checks once more after the budget
     * runs out. Example: 1200 ms allows three sleeps, about 1500 ms in total. An exception while
     * sleeping or checking logs 2105 and counts as not ready.
     */
    private boolean waitUntilReady() {
        int timeMs = this.waitTimeoutMs;
        ShieldSdk sdk = (ShieldSdk)this.session;
        while(timeMs>0){
            try {
                Thread.sleep(500);
                boolean ready = sdk.isReady();
                if(ready){
                    return true;
                }
                timeMs -= 500;
            }catch (Exception e) {
                Logger.write(2, ErrorCode.ERROR_2105,e.getLocalizedMessage());
                return false;
            }
        }
        return sdk.isReady();
    }
    /**
     * Declared to return Response so intercept can return its call; it only ever throws.
     */
    @SneakyThrows
    private Response rejectNotReady() {
        Logger.write(2, ErrorCode.ERROR_2105,"throw");
        throw new NotReadyException();
    }

    @Override
    public Response intercept(Chain chain) {
        Request req = chain.request();
        
        String domain = req.url().host();

        // Starts from the original request, so the SDK headers are added on top of its existing
        // ones.
        Request.Builder reqBuilder = chain.request().newBuilder();
        ShieldSdk sdk = (ShieldSdk)this.session;
      
        //only requests the SDK handles get its headers
        if(sdk.isValid(req)){
            //ready? then apply headers
            if(sdk.isReady()) {
                return this.proceedWithHeaders(chain, domain, reqBuilder);
            }
            //wait otherwise
            else{
                boolean ready = this.waitUntilReady();
                if(!ready) {
                    return this.rejectNotReady();
                }
                else{
                    return this.proceedWithHeaders(chain, domain, reqBuilder);
                }
            }
        }
        else{
            //just proceed without additional headers
            return proceedWithLog(chain, req);
        }
    }

    /**
     * SneakyThrows lets the IOException from chain.proceed escape without a throws clause, which
     * the Interceptor signature would otherwise require.
     */
    @SneakyThrows
    private Response proceedWithLog(Chain chain, Request req) {
        Logger.write(8, ErrorCode.ERROR_2102, null);
        return chain.proceed(req);
    }

    @SneakyThrows
    private Response proceedWithHeaders(Chain chain, String domain, Request.Builder reqBuilder) {
        Request req;

        Map<String, String> shieldHeaders = this.session.getHeaders(domain);
        Logger.write(8, ErrorCode.ERROR_2100, shieldHeaders.toString());

        //set all headers
        reqBuilder.header(SdkInfo.getHeaderName(), SdkInfo.getVersionToken());
        for (Map.Entry<String, String> header : shieldHeaders.entrySet()) {
            reqBuilder.header(header.getKey(), header.getValue());
        }

        req = reqBuilder.build();

        //proceed
        Response resp = chain.proceed(req);
        Logger.write(8, ErrorCode.ERROR_2101, resp.toString());

        //parse response
        this.session.parseResponse(resp);

        return resp;
    }
}
