package com.cynorel.ahmed.trydane.app;

import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynorel.ahmed.trydane.database.AppDatabase;
import com.cynorel.ahmed.trydane.utils.Consts;
import com.cynorel.ahmed.trydane.utils.GsonSerializerDeserializer;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.util.Date;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds process-wide singletons created in onCreate. The static getters log and return null if
 * called before that.
 */
public class App extends MultiDexApplication
{
    // Static instance of App variable
    private static App instance;

    // Static instance of AppDatabase variable
    private static AppDatabase appDatabaseInstance;

    // Static instance of FirebaseAnalytics for logging
    private static FirebaseAnalytics firebaseAnalytics;

    // Static instance of Retrofit
    private static Retrofit retrofit;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Initialize the static instance of App
        instance = this;

        // Initialize the static instance of AppDatabase if is null
        if (appDatabaseInstance == null)
        {
            // Queries are allowed on the main thread
            appDatabaseInstance = Room.databaseBuilder(
                    getApplicationContext(),
                    AppDatabase.class,
                    AppDatabase.databaseName)
                    .allowMainThreadQueries()
                    .build();
        }

        // Initialize the static instance of FirebaseAnalytics if is null
        if (firebaseAnalytics == null)
        {
            firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        }

        // Initialize the static instance of retrofit if is null
        if (retrofit == null)
        {
            // Building new gson object that deserialize the date values
            GsonBuilder gsonBuilder = new GsonBuilder();

            // Register the custom date serializer and deserializer
            gsonBuilder.registerTypeAdapter(Date.class,
                    new GsonSerializerDeserializer.DateSerializer());
            // Date is registered twice, once with a serializer and once with a deserializer. Gson
            // uses each for its own direction, so one does not replace the other.
            gsonBuilder.registerTypeAdapter(Date.class,
                    new GsonSerializerDeserializer.DateDeserializer());

            // This is the main gson object that is in retrofit instances
            Gson gson = gsonBuilder.create();

            // Get a new ok http client with a new timeout value
            OkHttpClient okHttpClient = Utility.getOkHttpClientWithTimeout();

            // Build the retrofit instance with base URL and the gson object
            retrofit = new Retrofit.Builder()
                    .baseUrl(Consts.BASE_API_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
        }

        // Initialize the static instance of PRDownloader
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        // Unlike the fields above this has no null guard and runs on every onCreate. PRDownloader
        // must be initialized before any download request is made.
        PRDownloader.initialize(getApplicationContext(), config);
    }

    /**
     * Returns null, after logging, if called before onCreate has run.
     */
    public static App getInstance()
    {
        if (instance != null)
        {
            return instance;
        }

        Log.e("App", "instance is null");

        return null;
    }

    /**
     * Callers such as AppDatabase.getInstance get null here until onCreate has built the database.
     */
    public static AppDatabase getAppDatabase()
    {
        if (appDatabaseInstance != null)
        {
            return appDatabaseInstance;
        }

        Log.e("App", "AppDatabase is null");

        return null;
    }

    public static FirebaseAnalytics getFirebaseAnalytics()
    {
        if (firebaseAnalytics != null)
        {
            return firebaseAnalytics;
        }

        Log.e("App", "firebaseAnalytics static variable is null");

        return null;
    }

    public static Retrofit getRetrofit()
    {
        if (retrofit != null)
        {
            return retrofit;
        }

        Log.e("App", "retrofit static variable is null");

        return null;
    }

    /**
    * Rebuilds the shared retrofit instance with the given ok http client.
    * */
    public static Retrofit addOkHttpClientToRetrofit(OkHttpClient okHttpClient)
    {
        // Building new gson object that deserialize the date values
        GsonBuilder gsonBuilder = new GsonBuilder();

        // Register the custom date serializer and deserializer
        gsonBuilder.registerTypeAdapter(Date.class,
                new GsonSerializerDeserializer.DateSerializer());
        // This Gson setup repeats the one in onCreate. Keep both in step or dates are handled
        // differently after a rebuild.
        gsonBuilder.registerTypeAdapter(Date.class,
                new GsonSerializerDeserializer.DateDeserializer());

        // This is the main gson object that is in retrofit instances
        Gson gson = gsonBuilder.create();

        // Build the retrofit instance with base URL and the gson object and new ok http client
        retrofit = new Retrofit.Builder()
                .baseUrl(Consts.BASE_API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // Later getRetrofit calls return this new instance, but services already created from the
        // previous one keep the old client.
        return retrofit;
    }

}
