/*
 * Loads a properties file from a path when constructed, throwing if it cannot be opened or read,
 * and exposes the loaded Properties.
 */
package fr.belmerix.gind.launcher;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {

	private Properties properties = null;

	public Configuration(String propertiesFile) throws Exception {
		this.properties = new Properties();
		try (InputStream in = new FileInputStream(propertiesFile)) {
			properties.load(in);
		}
	}

	public Properties getProperties() {
		return properties;
	}
}
