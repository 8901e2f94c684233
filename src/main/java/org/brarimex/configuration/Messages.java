/*
 * Looks up message strings in one resource bundle, which is loaded once when the class is
 * initialised.
 */
package org.brarimex.configuration;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the library's messages from the plain resource bundle messages.properties.
 */
public class Messages {

	private static final String BUNDLE_NAME = "org.brarimex.configuration.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A key absent from the bundle does not throw: "x.y" comes back as "!x.y!".
			return '!' + key + '!';
		}
	}
}
