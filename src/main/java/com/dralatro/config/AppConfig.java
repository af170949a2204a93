package com.dralatro.config;

/**
 * App-wide settings. VIDEO_DIR is the video folder AppDirs.initDirs sets up (it assigns it again
 * on each run).
 */
public final class AppConfig {

	public static String VIDEO_DIR = AppDirs.videoDir;

	private AppConfig() {
	}
}
