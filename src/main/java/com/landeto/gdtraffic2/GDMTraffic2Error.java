package com.landeto.gdtraffic2;

/**
 * Error kinds for the traffic library, each a fixed message and a negative code counting up from
 * -1900. The network caller passes only the message to onFailure.
 */
public enum GDMTraffic2Error {
    NotInitialized("Library should be initialized before calling any methods",-1900),
    FailedImageRequest("Error calling image.aspx", -1901),
    FailedPageRequest("Error calling pageEvents.aspx",-1902),
    FailedPerfRequest("Error calling b.aspx",-1903);

    private final String text;
    private final int code;

    GDMTraffic2Error(String text, int code) {
        this.text = text;
        this.code = code;
    }

    /**
     * Return the Title or Description correlated to the error code.
     * <p>The Description is always the same, and not localized.</p>
     *
     * @return title
     */
    @Override
    public String toString(){
        return text;
    }

    /**
     * Return the integer ID that is correlated to the error code.
     *
     * @return error code
     */
    public int toInt(){
        return code;
    }
}
