package com.cybera.asialivegirl.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.application.MyApplication;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DialogUtil {

    /**
     * Shows a dialog with an OK button; when closeApp is true, OK finishes every screen.
     */
    public static void showDialog(final boolean closeApp, String message, String title, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (closeApp) {
                            AppRegistry.finishAllActivities();
                        }
                    }
                })
                .show();
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Follows the redirects of an HTTP(S) link and returns the final URL; any other link (such as
     * vnd.youtube:) is returned as it is. Null when the link can't be reached. Blocks: call it off
     * the UI thread.
     */
    public static String resolveUrl(String link) {
        // link must not be null.
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            return link;
        }
        // The URL is read from the response's request, which is the last one after OkHttp has
        // followed the redirects; try-with-resources closes the body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            return response.isSuccessful() ? response.request().url().toString() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public static int getScreenWidth() {
        // Width in pixels for the current orientation.
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    // Turns a category name into the bar title: "drama" gives "Drama".
    public static String formatTitle(String title) {
        // title needs at least one character, because an empty one throws
        // StringIndexOutOfBoundsException.
        return title.substring(0, 1).toUpperCase() + title.substring(1);
    }
}
