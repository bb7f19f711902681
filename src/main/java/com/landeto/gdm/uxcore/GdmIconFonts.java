/*
 * Maps each icon font to its relative font-file path, returned by getPath.
 */
package com.landeto.gdm.uxcore;

public enum GdmIconFonts {
    WHOS_YOUR_DADDY("fonts/uxfont.ttf"),
    WHOS_YOUR_DADDY_2("fonts/uxfont-2.ttf");

    private final String path;

    GdmIconFonts(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
