/*
 * Holds a Code and a message from an error body; code stays null when it is unset.
 */
package co.belvino.api.model;

/**
 * The error body of the cloud API.
 */
public class ErrorInfo {
    protected Code code;
    protected String message;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
