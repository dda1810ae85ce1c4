/*
 * Builds the Retrofit ApiService used for network calls, pairing a Gson converter with an OkHttp
 * client that has fixed timeouts, no cache and a HeaderInterceptor. The interceptor gives every
 * request made through the returned service the same User-Agent, package-name and Auth headers.
 * Both the user agent and the interceptor's fields read MyApplication.getContext(), so
 * createApiService must run only after that context is set.
 */
package com.cybera.asialivegirl.api;

import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.application.MyApplication;
import com.cybera.asialivegirl.util.AppConfig;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

/**
 * API client for generating Retrofit API Service.
 */
public class ApiClient {

    // Creates the Retrofit API service.
    public static ApiService createApiService() {

        // Logging interceptor set to header level; it is not added to the client below.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // Defining GSON builder
        Gson gson = new GsonBuilder()
                // Setting an exclusion strategy that skips nothing.
                .setExclusionStrategies(new ExclusionStrategy() {
                    // Skips no field.
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        return false;
                    }
                    // Skips no class.
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();

        // Setting user agent for API call.
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        // Spaces become underscores so the product token in the User-Agent has none; an app name
        // "My App" gives "My_App".
        String appName = MyApplication.getContext().getString(R.string.app_name).replace(" ", "_");
        // Gives the form Name/1.0 (Android release; maker model), such as My_App/1.0 (Android 9;
        // maker model); 1.0 is a fixed literal.
        String userAgent = appName + "/1.0 (Android " + version + "; " + brand + " " + model + ")";

        // Defining OkHttp Client.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(new HeaderInterceptor(userAgent));


        // Generating Retrofit Client.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build()
                .create(ApiService.class);

    }

    /**
     * Hashes the default-charset bytes of input with MD5 and appends each digest byte as lowercase
     * hex from Integer.toHexString; masking with 0xFF turns negative bytes into 0 to 255 first.
     * Returns an empty string if MD5 is unavailable.
     */
    private static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte messageDigest[] = md.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                hexString.append(Integer.toHexString(0xFF & b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Adds user agent, package name and auth token headers to every request.
    private static class HeaderInterceptor implements Interceptor {
        /**
         * Hashed once when the interceptor is built and reused for every request; the input is a
         * fixed string, so the token never changes between calls.
         */
        String authToken = md5("YOUR_AUTH_SECRET");
        String packageName =  MyApplication.getContext().getPackageName();
        private final String userAgent;

        HeaderInterceptor(String userAgent){
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // header() replaces any value the request already had under that name instead of
            // adding a second one.
            return chain.proceed(chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .header("X-Requested-With", packageName)
                    .header("Auth", authToken)
                    .build());
        }
    }
}
