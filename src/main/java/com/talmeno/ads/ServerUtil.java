/*
 * Callers append paths to getBaseUrl, so any talmeno.ads.server value must end in '/'.
 */
package com.talmeno.ads;

import java.text.Normalizer;

final class ServerUtil {
	// The ad server can't be had: this points at a stand-in on this machine (stubs/server) unless set.
	static String getBaseUrl() {
		return System.getProperty("talmeno.ads.server", "http://localhost:8000/");
	}

	// Drops accents and outer spaces.
	static String normalizeName(String name) {
		// NFD splits é into e plus a combining mark, which \p{M} deletes.
		return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").trim();
	}
}
