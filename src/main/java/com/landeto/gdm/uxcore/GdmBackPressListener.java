package com.landeto.gdm.uxcore;

/**
 * Android back button listener interface
 *
 */
public interface GdmBackPressListener {
    /**
     * When the back button pressed, this method will be invoked
     *
     * @return if true, back event had already been consumed
     */
    boolean onBackPressed();
}
