/*
 * Shared static state; every loadAd call overwrites all four values.
 */
package com.talmeno.ads;

// The query that MoreAppsManager sends to the ad server; set by AdController.loadAd.
final class AdParams {
	static String code;
	static String national;
	static String pack;
	static String devices;
}
