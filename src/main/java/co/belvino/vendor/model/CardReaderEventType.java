/*
 * String labels for the type of a card reader event, each equal to its own constant name, so a
 * stored type string compares directly against them.
 */
package co.belvino.vendor.model;

public class CardReaderEventType {
    public static final String INFORMATIONAL_EVENT = "INFORMATIONAL_EVENT";
    public static final String MISC_EVENT= "MISC_EVENT";
    public static final String SECURITY_EVENT= "SECURITY_EVENT";
    public static final String UI_EVENT= "UI_EVENT";
    public static final String LOG_EVENT= "LOG_EVENT";
    public static final String CERTIFICATION_LOG_EVENT= "CERTIFICATION_LOG_EVENT";

}
