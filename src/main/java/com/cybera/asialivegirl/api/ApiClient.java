package com.cybera.asialivegirl.api;

import android.os.Build;

import b.ac;
import b.u;
import b.x;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.application.MyApplication;
import com.cybera.asialivegirl.util.AppConfig;
import com.google.b.f;
import com.google.b.g;

import d.m;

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
        b.b.a_2 logging = new b.b.a_2();
        // The level is set here, but since the interceptor is never added to the client, no
        // headers are ever logged.
        logging.a(b.b.a_2.a_3.HEADERS);

        // Defining GSON builder
        f gson = new g()
                // Setting an exclusion strategy that skips nothing.
                .a(new com.google.b.b_2() {
                    // Skips no field.
                    @Override
                    public boolean a(com.google.b.c_2 field) {
                        return false;
                    }
                    // Skips no class.
                    @Override
                    public boolean a(Class<?> clazz) {
                        return false;
                    }
                }).a();

        // Setting user agent for API call.
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        // Spaces are replaced with underscores so the app name forms a single token in the
        // User-Agent.
        String appName = MyApplication.getContext().getString(R.string.app_name).replace(" ", "_");
        // For example, a name "Asia Live" on Android 9 gives "Asia_Live/1.0 (Android 9; brand
        // model)".
        String userAgent = appName + "/1.0 (Android " + version + "; " + brand + " " + model + ")";

        // Defining OkHttp Client.
        x.a_2 httpClient = new x.a_2()
                .a(10, TimeUnit.SECONDS)
                .c(10, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .a((b.c_2) null)
                .a(new HeaderInterceptor(userAgent));


        // Generating Retrofit Client.
        return new m.a_2()
                .a(AppConfig.BASE_URL)
                .a(d.a.a.a_2.a(gson))
                .a(httpClient.a())
                .a()
                .a(ApiService.class);

    }

    /**
     * Returns lowercase hex without zero padding, so a byte like 0x0A becomes "a" and the result
     * can be shorter than 32 characters.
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
        // Only reached when MD5 is unavailable, in which case an empty token is sent.
        return "";
    }

    // Adds user agent, package name and auth token headers to every request.
    private static class HeaderInterceptor implements u {
        /**
         * Computed once per interceptor instance, and the same token is sent on every request.
         */
        String authToken = md5("YOUR_AUTH_SECRET");
        String packageName =  MyApplication.getContext().getPackageName();
        private final String userAgent;

        HeaderInterceptor(String userAgent){
            this.userAgent = userAgent;
        }

        @Override
        public ac a(u.a_2 chain) throws IOException {
            // Rebuilds each outgoing request with the three extra headers and then passes it on
            // down the chain.
            return chain.a(chain.a().e()
                    .a("User-Agent", userAgent)
                    .a("X-Requested-With", packageName)
                    .a("Auth", authToken)
                    .a());
        }
    }
}
