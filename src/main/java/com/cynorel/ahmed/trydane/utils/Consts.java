/*
 * Shared constants: server URLs, the preference file and its keys, argument and intent extra keys,
 * the network timeout and the token header name.
 */
package com.cynorel.ahmed.trydane.utils;

public class Consts {

    /**
     * The system property trydane.api.url overrides the API base when it is set; otherwise the
     * built-in address is used.
     */
    public static final String BASE_API_URL = System.getProperty("trydane.api.url", "https://203.0.113.10/api/");
    public static final String BASE_URL = "https://203.0.113.10/";

    public static final String SHARED_PREFERENCE_FILE_NAME = "com.example.cynorel.trydane.SHARED_PREFERENCE_FILE";
    public static final String KEY_SHARED_PREFERENCES_USER_ID = "s_p_user_id";
    public static final String KEY_SHARED_PREFERENCES_TOKEN = "s_p_token";

    public static final String KEY_ARGUMENT_BILL_ID = "arg_bill_id";

    public static final String KEY_INTENT_BILL = "intent_bill";
    public static final String KEY_INTENT_BILLS = "intent_bills";
    public static final String KEY_INTENT_BILL_MONTHLY_DETAIL = "intent_bill_monthly_detail";

    /**
     * Used by Utility as the read, write and connect timeout, in seconds.
     */
    public static final Integer RETROFIT_TIMEOUT = 200;//seconds

    public static final String KEY_HEADER_TOKEN = "token";
}
