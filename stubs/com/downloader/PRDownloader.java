// Stand-in for the PRDownloader library (com.downloader), which no package registry here serves;
// it has only the members the app calls.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    private static Context context;
    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    /** Keeps the application context and the configuration; nothing is downloaded. */
    public static void initialize(Context context, PRDownloaderConfig config) {
        Context application = context.getApplicationContext();
        PRDownloader.context = application != null ? application : context;
        PRDownloader.config = config;
    }
}
