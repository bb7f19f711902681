/*
 * Loads a classpath resource by name and returns its text as one string. Any open or read failure
 * becomes a GdmSharedRuntimeException.
 */
package com.landeto.gdm.shared.util;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class GdmMockDataUtil {

    public static String load(String filename) {
        // The leading slash makes the name absolute from the classpath root, not relative to this
        // class's package.
        URL url = GdmMockDataUtil.class.getResource("/" + filename);
        if (url == null) {
            throw new GdmSharedRuntimeException("can't open " + filename);
        }

        InputStream in;
        try {
            in = url.openStream();
        } catch (IOException e) {
            throw new GdmSharedRuntimeException("can't open " + filename);
        }

        if (in == null) {
            throw new GdmSharedRuntimeException("can't open " + filename);
        }

        // The reader uses the platform default charset.
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();

        try {
            while (true) {
                String line = r.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips line terminators and none are added back, so "a\nb" comes back
                // as "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            throw new GdmSharedRuntimeException("couldn't read " + filename);
        } finally {
            try {
                // Close errors are ignored, so they never replace the result or an earlier read
                // exception.
                r.close();
            } catch (IOException ignored) {
            }
        }

        return sb.toString();
    }
}
