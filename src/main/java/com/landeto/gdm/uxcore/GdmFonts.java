/*
 * Names each bundled font by its relative file path, returned unchanged by getPath.
 */
package com.landeto.gdm.uxcore;

public enum GdmFonts {
    ROBOTO_MEDIUM("fonts/Roboto-Medium.ttf"),
    WALSHEIM_BOLD("fonts/GT-Walsheim-Bold.otf"),
    WALSHEIM_MEDIUM("fonts/GT-Walsheim-Medium.otf"),
    TUNGSTEN_BOLD("fonts/Tungsten-Bold.otf"),
    BOING_BLACK("fonts/GDBoing-Black.ttf"),
    BOING_BOLD("fonts/GDBoing-Bold.ttf"),
    SHERPA("fonts/GDSherpa.otf"),
    SHERPA_BOLD("fonts/GDSherpa-Bold.otf");


    /**
     * Final and set once per constant, so a font's path cannot change at runtime.
     */
    private final String path;

    GdmFonts(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
