package com.landeto.gdm.authui;

/**
 * Event posted by the launcher to tell the splash screen to shut down
 */
public class SplashShutDownEvent {
}
