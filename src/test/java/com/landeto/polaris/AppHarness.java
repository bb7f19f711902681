package com.landeto.polaris;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.backend.BackendServer;

/** Starts what the app's start expects around it here: the replacement backend from stubs/. */
public final class AppHarness {

    private AppHarness() {
    }

    /** Serves the backend on the port the app's setting (res/values/settings.xml) points its hosts at; returns it. */
    public static int startBackend() throws Exception {
        String settings = new String(Files.readAllBytes(Paths.get("../src/main/res/values/settings.xml")));
        Matcher port = Pattern.compile("name=\"backend_port\"[^>]*>(\\d+)<").matcher(settings);
        port.find();
        return BackendServer.start(Integer.parseInt(port.group(1)));
    }
}
