/*
 * Parses a colon-separated token string of the form header:status:ctoken with an optional fourth
 * server-time field. It URL-decodes the ctoken while keeping '+' literal, and records how far the
 * local clock is from the server time. The fields are public and also have setters, so callers can
 * change them after parsing.
 */
package app.session;

import app.log.ErrorCode;
import app.log.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

public class ClientToken implements Serializable {
    public String header;
    public String status;
    public String ctoken;
    public long expiryTimestampInMilliseconds;
    public long delta;

    /**
     * -1 marks "no server time known"; updateDelta does nothing while it holds.
     */
    public long serverTimeInMillis = -1;

    public ClientToken() {
        this.setHeader("");
        this.setStatus("");
        this.setCtoken("");

    }
    /**
     * Delta is local time minus server time. Example: local 10,000 and server 9,200 give 800,
     * meaning the local clock is ahead.
     */
    private void updateDelta(){
        //expect timestamp
        if(this.getServerTime()==-1) return;

        long now = Calendar.getInstance().getTimeInMillis();

        this.setDelta(now - this.getServerTime());
    }
    public void setDelta(long delta) {
        this.delta = delta;
    }
    public long getDelta() {
        return this.delta;

    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        this.expiryTimestampInMilliseconds = expiryTimestamp;
    }

    public long getExpiryTimestamp() {
        return expiryTimestampInMilliseconds;
    }

    public void setServerTime(long serverTime) {
        this.serverTimeInMillis = serverTime;
    }

    public long getServerTime() {
        return this.serverTimeInMillis;
    }

    public String getHeader() {
        return header;
    }

    public String getStatus() {
        return status;
    }
    @Override
    public String toString() {
        return "ClientToken{" +
                "header='" + header + '\'' +
                ", status='" + status + '\'' +
                ", ctoken='" + ctoken + '\'' +
                ", expiryTimestampInMilliseconds=" + expiryTimestampInMilliseconds +
                ", delta=" + delta +
                ", serverTimeInMillis=" + serverTimeInMillis +
                '}';
    }
    public String getCtoken() {
        return ctoken;
    }
    /**
     * "a+b%3D" becomes "a%2bb%3D" and decodes to "a+b=". Null or empty input stores "". If
     * decoding throws, the previous ctoken is kept.
     */
    public void setCtoken(String token){
        try{
            // keep '+' as a literal plus instead of letting it decode to a space
            if(token != null && token.length()>=1)
                token = token.replaceAll("\\+", "%2b");
            else
                token = "";
            this.ctoken = URLDecoder.decode(token, "UTF-8");

        }catch (UnsupportedEncodingException uee){
            Logger.write(2, ErrorCode.ERROR_2900, uee.getMessage());
        }
    }
    public void setHeader(String header) {
        this.header = header;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Unlike the no-argument constructor, this one leaves header, status and ctoken null when
     * there are fewer than three parts. Example: "h:ok:abc:1700" gives header h, status ok, ctoken
     * abc and server time 1700. Parts after the fourth are ignored, and a non-numeric fourth part
     * throws NumberFormatException.
     */
    public ClientToken(String token){
        String[] arr = token.split(":");

        if(arr.length>=3){
            this.setHeader(arr[0]);
            this.setStatus(arr[1]);
            this.setCtoken(arr[2]);
        }
        if(arr.length>=4){
            long serverTime = Long.parseLong(arr[3]);
            this.setServerTime(serverTime);
            this.updateDelta();
        }
    }


}
