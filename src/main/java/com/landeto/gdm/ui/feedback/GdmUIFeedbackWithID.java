package com.landeto.gdm.ui.feedback;

/**
 * Both wrappers in this package replace a null ID with a random one, so they never return null
 * here.
 */
public interface GdmUIFeedbackWithID {

    /**
     * Returns the associated ID of the class.  The ID is what is used to cancel the last shown
     * feedback with the same ID.
     */

    public String getID();
}
