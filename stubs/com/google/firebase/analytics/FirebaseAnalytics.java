// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no package registry here
// serves; it has only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Writes each logged event and its parameters to the log instead of sending them anywhere.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs "event: name", then one "name: key=value" line per parameter, keys sorted. */
    @SuppressWarnings("deprecation") // Bundle.get is the one getter for a value of any type
    public void logEvent(String name, Bundle params) {
        // Names pass unchecked here; Firebase Analytics drops events whose names break its length
        // or character rules.
        Log.i(TAG, "event: " + name);
        if (params == null) {
            return;
        }
        for (String key : new TreeSet<>(params.keySet())) {
            Log.i(TAG, name + ": " + key + "=" + params.get(key));
        }
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String VIEW_ITEM = "view_item";

        protected Event() {
        }
    }

    public static class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_VARIANT = "item_variant";
        public static final String ITEM_BRAND = "item_brand";
        public static final String LEVEL = "level";
        public static final String SCORE = "score";
        public static final String LEVEL_NAME = "level_name";

        protected Param() {
        }
    }
}
