package de.daltalia.ki.mas.model;

/**
 * The version of the simulator and of the model files it writes.
 */
public final class SeSAmVersion {

	/**
	 * Written into the model files; change it together with the simulator or its file format.
	 */
	private static final String VERSION = "2.5.0";

	private SeSAmVersion() {
	}

	public static String version() {
		return VERSION;
	}
}
