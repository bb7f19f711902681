/*
 * Defines Level objects named DEBUG, ERROR, WARN, VERBOSE and INFO whose numeric values equal
 * FINE, SEVERE, WARNING, FINEST and INFO, so java.util.logging thresholds apply to them as to the
 * standard levels.
 */
package com.landeto.gdm.shared.javalog;

import java.util.logging.Level;

public class JavaUtilLogging {

	static class GdmLevel extends Level {

		public GdmLevel(String name, int value) {
			super(name, value);
		}
	};

	// custom level names mapped onto the standard java.util.logging values
	static Level DEBUG;
	static Level ERROR;
	static Level WARN;
	static Level VERBOSE;
	static Level INFO;

	/**
	 * The level fields stay null until this runs.
	 */
	static void initCustomLoggingLevels() {
		DEBUG = new GdmLevel("DEBUG", java.util.logging.Level.FINE.intValue());
		ERROR = new GdmLevel("ERROR", java.util.logging.Level.SEVERE.intValue());
		WARN = new GdmLevel("WARN", java.util.logging.Level.WARNING.intValue());
		VERBOSE = new GdmLevel("VERBOSE", java.util.logging.Level.FINEST.intValue());
		INFO = new GdmLevel("INFO", java.util.logging.Level.INFO.intValue());
	}

}
