package com.landeto.gdm.shared.logging;

public interface GdmLoggerFactory {

    /**
     * Same text both factories throw in their exception when getLogger gets a null class.
     */
    public static final String GDM_NULL_CLASS_EX = "Class cannot be null in getLogger";

    /**
     * Get an instance of a GdmLogger based on the given klass.
     * 
     * @param klass
     *            whose name the logger should use.
     * @return a logger named after the given class.
     */
    GdmLogger getLogger(Class klass);

    /** Initialize (configure) the factory. */
    boolean init();

    /** @return true if the underlying platform/language/library/etc supports this feature. */
    boolean isUserLogSupported();

    /**
     * Returns a String representation of the user log.
     * 
     * @return the String form of the readable file.
     * @throws GdmLogException
     */
    String getUserLog() throws GdmLogException;

}
