/*
 * Sets up process-wide state at startup and builds ExoPlayer data source factories. The
 * constructor publishes the instance for getContext. onCreate then initializes AppRegistry, loads
 * AsyncTask and builds the user agent that the HTTP factory sends.
 */
package com.cybera.asialivegirl.application;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class MyApplication extends Application {

    private static MyApplication instance;
    protected String userAgent;

    public static Context getContext() {
        return instance;
    }

    public MyApplication() {
        // Assigned when the platform constructs the application, before onCreate runs.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppRegistry.init(this);
        try {
            // Class.forName runs AsyncTask's static initialization here, on the main thread,
            // during startup.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


        // The string combines this application's name and version with the given name.
        userAgent = Util.getUserAgent(this, "JW Player SDK");
    }

    public DataSource.Factory buildDataSourceFactory(TransferListener listener) {
        // The default factory serves local and content URIs itself and hands http(s) URIs to the
        // HTTP factory built below.
        return new DefaultDataSourceFactory(
                /* context= */ this, listener,
                buildHttpDataSourceFactory(listener));
    }

    /**
     * Returns a {@link HttpDataSource.Factory}.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(
            TransferListener listener) {
        // Connect and read timeouts are 8000 ms each. The final true allows redirects between http
        // and https.
        return new DefaultHttpDataSourceFactory(
                userAgent,
                listener,
                8000,
                8000,
                true);
    }

    public boolean usesExtensions() {
        // Comparing two distinct literals, this always returns false.
        return "".equals("withExtensions");
    }

}
