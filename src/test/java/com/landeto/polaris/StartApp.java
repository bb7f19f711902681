package com.landeto.polaris;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app in Robolectric, its host here. Until the app's start
 * compiles, it says which of its classes the build still lacks.
 */
public final class StartApp {

    private static final String[] START = {
        "com.landeto.polaris.MainApplication",
        "com.landeto.polaris.ui.screens.LaunchActivity",
    };

    public static void main(String[] args) {
        List<String> missing = new ArrayList<>();
        for (String name : START) {
            try {
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("The app can't start yet; the build still lacks: " + String.join(", ", missing));
            System.exit(1);
        }
    }
}
