/*
 * Static helpers shared across the app, all reaching the Android context, analytics and Retrofit
 * through the App singleton. The analytics methods build a Bundle that holds each value under a
 * custom key and, for some values, again under a standard Firebase parameter, then log it. The
 * token saved in SharedPreferences is read back by the no-argument addTokenToHeader, so saveToken
 * must run first for requests to carry a value. addHeader builds an OkHttp client with a header
 * interceptor and the shared timeout and passes it to App. The rest covers toasts, blocking
 * progress dialogs, connectivity checks and bill type names.
 */
package com.cynorel.ahmed.trydane.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cynorel.ahmed.trydane.app.App;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Utility {

    // function to send clicks of the user with result
    public static void sendClickEventToFirebase(String lesson_type, String folder_type, String set_type, String activity_name, String item_type, String item_alignment, String item_content) {
        // The timestamp is wall-clock milliseconds at call time, and four of the values are
        // repeated under standard Firebase parameters.
        Bundle params = new Bundle();
        params.putString("lesson_type", lesson_type);
        params.putString("folder_type", folder_type);
        params.putString("set_type", set_type);
        params.putString("activity_name", activity_name);
        params.putString("item_type", item_type);
        params.putString("item_alignment", item_alignment);
        params.putString("item_content", item_content);
        params.putLong("timestamp", new Date().getTime());

        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, lesson_type);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, activity_name);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item_type);
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, folder_type);

        // Clicks are logged as SELECT_CONTENT, and views as VIEW_ITEM.
        App.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Numbers go into the custom keys as strings, while ITEM_NAME joins the level code and game
     * number, so code 1 and game 4 give "1_4".
     */
    public static void sendGameClickEventToFirebase(String lesson_type, String game_type, int game_level_code, int game_no, int gameActivityIndex, boolean result, String content) {
        Bundle params = new Bundle();
        params.putString("lesson_type", lesson_type);
        params.putString("game_type", game_type);
        params.putString("game_level", String.valueOf(game_level_code));
        params.putString("game_no", String.valueOf(game_no));
        params.putString("gameActivityIndex", String.valueOf(gameActivityIndex));
        params.putString("is_correct", String.valueOf(result));
        params.putString("answer_content", content);
        params.putLong("timestamp", new Date().getTime());

        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, lesson_type);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, game_level_code + "_" + game_no);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, game_type);
        params.putLong(FirebaseAnalytics.Param.LEVEL, gameActivityIndex);
        // A correct answer scores 1 and any other answer scores 0.
        params.putLong(FirebaseAnalytics.Param.SCORE, result ? 1 : 0); // true -> 1

        String game_level_name = "";
        // Only codes 0, 1 and 3 get a level name, for example code 3 and game 2 give "advanced_2";
        // any other code leaves the name empty.
        switch (game_level_code) {
            case 0: // basic
                game_level_name = "basic_" + game_no;
                break;
            case 1: // intermediate
                game_level_name = "intermediate_" + game_no;
                break;
            case 3: // advanced
                game_level_name = "advanced_" + game_no;
                break;
        }

        params.putString(FirebaseAnalytics.Param.LEVEL_NAME, game_level_name);

        App.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    // function to send pages content viewed by the user
    public static void sendViewEventToFirebase(String lesson_type, String folder_type, String set_type, String activity_name) {
        Bundle params = new Bundle();
        params.putString("lesson_type", lesson_type);
        params.putString("folder_type", folder_type);
        params.putString("set_type", set_type);
        params.putString("activity_name", activity_name);
        params.putLong("timestamp", new Date().getTime());

        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, lesson_type);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, activity_name);
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, folder_type);

        // This sends the same kind of Bundle as the click helper but without item type or content,
        // under the VIEW_ITEM event.
        App.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * This mirrors sendGameClickEventToFirebase but has no result, answer or score, and it logs
     * VIEW_ITEM.
     */
    public static void sendGameViewEventToFirebase(String lesson_type, String game_type, int game_level_code, int game_no, int gameActivityIndex) {
        Bundle params = new Bundle();
        params.putString("lesson_type", lesson_type);
        params.putString("game_type", game_type);
        params.putString("game_level", String.valueOf(game_level_code));
        params.putString("game_no", String.valueOf(game_no));
        params.putString("gameActivityIndex", String.valueOf(gameActivityIndex));
        params.putLong("timestamp", new Date().getTime());

        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, lesson_type);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, game_level_code + "_" + game_no);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, game_type);
        params.putLong(FirebaseAnalytics.Param.LEVEL, gameActivityIndex);

        String game_level_name = "";
        switch (game_level_code) {
            case 0: // basic
                game_level_name = "basic_" + game_no;
                break;
            case 1: // intermediate
                game_level_name = "intermediate_" + game_no;
                break;
            case 3: // advanced
                game_level_name = "advanced_" + game_no;
                break;
        }

        params.putString(FirebaseAnalytics.Param.LEVEL_NAME, game_level_name);

        App.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    public static String getMediaDir() {
        // This returns the absolute path of the app-private files directory.
        return App.getInstance().getFilesDir().getAbsolutePath();
    }

    public static SharedPreferences getSharedPreferences() {
        // The user id and token helpers all read and write this single private preference file.
        return App.getInstance().getSharedPreferences(Consts.SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserId(int userId) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putInt(Consts.KEY_SHARED_PREFERENCES_USER_ID, userId);
        // apply writes to disk asynchronously, but the new value is visible to getUserId right
        // away.
        sharedPreferencesEditor.apply();
    }

    public static int getUserId() {
        // If no id has been saved, the method returns 0.
        return getSharedPreferences().getInt(Consts.KEY_SHARED_PREFERENCES_USER_ID, 0);
    }

    public static void saveToken(String token) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString(Consts.KEY_SHARED_PREFERENCES_TOKEN, token);
        sharedPreferencesEditor.apply();
    }

    public static String getToken() {
        // If no token has been saved, the method returns null.
        return getSharedPreferences().getString(Consts.KEY_SHARED_PREFERENCES_TOKEN, null);
    }

    public static void addTokenToHeader() {
        // This uses the stored token, so the header value is null if saveToken has never run.
        addHeader(Consts.KEY_HEADER_TOKEN, getToken());
    }

    public static void addTokenToHeader(String token) {
        addHeader(Consts.KEY_HEADER_TOKEN, token);
    }

    public static void addHeader(final String key, final String value) {

        // A fresh builder is made on every call, so the client handed to App carries only this one
        // header.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header(key, value);

                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        })
                .readTimeout(Consts.RETROFIT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Consts.RETROFIT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(Consts.RETROFIT_TIMEOUT, TimeUnit.SECONDS);

        // The client is finished only after the interceptor and the three timeouts are set, so
        // each call passes App a complete client.
        App.addOkHttpClientToRetrofit(httpClient.build());
    }

    public static OkHttpClient getOkHttpClientWithTimeout(){

        // This gives the same 200-second timeouts as addHeader, with no header interceptor.
        return new OkHttpClient.Builder()
                .readTimeout(Consts.RETROFIT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Consts.RETROFIT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(Consts.RETROFIT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static void showToast(String text) {
        // The application context lets toasts be shown without an activity reference.
        Toast.makeText(App.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int textId) {
        Toast.makeText(App.getInstance().getApplicationContext(), textId, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(ProgressDialog progressDialog, Context context, String message, String title) {
        // A null dialog is ignored, so callers may pass one that was never created.
        if (progressDialog == null) return;
        progressDialog.setMessage(message);
        // The dialog cannot be closed with back or by touching outside it; it stays until
        // hideProgressDialog dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(title);
        progressDialog.show();
    }

    public static void showProgressDialog(ProgressDialog progressDialog, Context context, int messageId, int titleId) {
        if (progressDialog == null) return;
        // The message is resolved through the given context, while the title is passed to the
        // dialog as a resource id.
        progressDialog.setMessage(context.getString(messageId));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(titleId);
        progressDialog.show();
    }

    public static void hideProgressDialog(ProgressDialog progressDialog) {
        // Passing a null dialog here is a no-op.
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * To check that internet is available or not
     */
    public static boolean isInternetAvailable() {
        // This stays false unless the API host resolves without throwing, and any failure is
        // caught and printed.
        boolean available = false;
        try {
            // Only the host part of the API URL is looked up, so the path suffix does not affect
            // the result.
            InetAddress inetAddress = InetAddress.getByName(new URL(Consts.BASE_API_URL+"is_live").getHost());
            available = !inetAddress.equals("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    public static boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This checks only the active network; with none active the method returns false instead
        // of throwing.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getBillTypeName(int billType) {
        // Codes 2 and 5 are the three-phase types that UnitFragment splits into peak and off-peak
        // units.
        switch (billType) {
            case 1:
                return "Single Phase Residential";
            case 2:
                return "3 Phase Residential";
            // Codes 3 and 4 both map to "Commercial", and any code outside 1 to 5 gives "Unknown
            // Type".
            case 3:
                return "Commercial";
            case 4:
                return "Commercial";
            case 5:
                return "3 Phase Commercial";
            default:
                return "Unknown Type";
        }
    }

}
