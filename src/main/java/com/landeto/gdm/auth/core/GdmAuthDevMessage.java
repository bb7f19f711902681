/*
 * Holds, once set by the constructor, a numeric code, a message, a status, an int user message
 * example, a flag for including the code in user messages, and the raw response text; nothing
 * changes them afterward.
 */
package com.landeto.gdm.auth.core;

public class GdmAuthDevMessage {

    private int code;
    private String message;
    private GdmAuthStatus status;
    private int userMessageExample;
    private boolean includeCodeInUserMessage;
    private String response;

    public GdmAuthDevMessage(int code, String message, GdmAuthStatus status, int userMessageExample, boolean includeCodeInUserMessage, String response) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.userMessageExample= userMessageExample;
        this.includeCodeInUserMessage = includeCodeInUserMessage;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GdmAuthStatus getStatus() {
        return status;
    }

    public int getUserMessageExample() {
        return userMessageExample;
    }

    public boolean mustIncludeCodeInUserMessage() {return includeCodeInUserMessage;}

    public String getResponse(){ return response; }

    /**
     * Joins code, status name, message, user message example and response on separate lines,
     * leaving out the include-code flag; status must be non-null or name() throws a
     * NullPointerException.
     */
    @Override
    public String toString() {
        String code = "code: " + this.code + "\n";
        String status = "status: " + this.status.name() + "\n";
        String message = "message: " + this.message + "\n";
        String userMessages = "user message: " + this.userMessageExample + "\n";
        String response = "response: " + this.response;
        return code + status + message + userMessages + response;
    }
}
