/*
 * Exposes a fixed version string through one static getter.
 */
package org.brarimex.configuration;

public class Version {

	private static final String VERSION = "6.39.0";

	public static String getVersion() {
		return VERSION;
	}

}
