package com.landeto.gdm.shared.web;

import java.util.Map;

/**
 * A simple interface for requesting headers be used when opening a Chrome Custom Tab.
 */
public interface ChromeHeaders {

    /**
     * Each entry becomes a string extra on the intent. Returning null sends no headers.
     */
    Map<String, String> getHeaders();
}
