/*
 * Robolectric tests of app start: settings fetched into AppConfig, the request headers, the
 * no-server error dialog, and the msg and url launch extras. host.start returns the MainActivity
 * reached from the splash, while host.launch returns the SplashActivity itself, started with the
 * given intent flags and extras.
 */
package com.cybera.asialivegirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cybera.asialivegirl.activity.MainActivity;
import com.cybera.asialivegirl.activity.SplashActivity;
import com.cybera.asialivegirl.fragment.CategoryFragment;
import com.cybera.asialivegirl.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 2: the splash loads the settings and opens the categories. */
public class StartTest extends AppTestBase {

    @Test
    public void splashLoadsSettingsAndOpensCategoriesWithHomeTitle() {
        // A setting added on the server must reach AppConfig; 300 only serves to tell it apart
        // from whatever value was there before.
        host.server.settings.addProperty("sizeLimit", 300);
        MainActivity main = host.start(null);

        assertEquals(300, AppConfig.sizeLimit);
        assertEquals("drama,music,travel", Screens.names(main, 3));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CategoryFragment);
        assertEquals(main.getString(R.string.home_title), main.getTitle().toString());
        // ApiClient's headers reach the server.
        assertTrue(host.server.lastHeaders.getFirst("User-Agent").startsWith("Live_Shows/1.0 (Android "));
        assertEquals("com.cybera.asialivegirl", host.server.lastHeaders.getFirst("X-Requested-With"));
        // Auth is checked only for its shape: 20 to 32 lowercase hex digits.
        assertTrue(host.server.lastHeaders.getFirst("Auth").matches("[0-9a-f]{20,32}"));

        // Categories that arrive once the fragment has left the screen close the loading dialog.
        CategoryFragment categories = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The latest dialog, taken right after this call, is the loading dialog this load opened.
        categories.loadCategories(AppConfig.scriptUrl + "&type=getCat");
        Dialog loading = ShadowDialog.getLatestDialog();
        main.getSupportFragmentManager().beginTransaction().remove(categories).commitNow();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void noServerShowsNetworkErrorAndOkClosesTheApp() throws Exception {
        // With the server stopped the settings request fails, and the error dialog's OK must
        // finish the splash.
        host.server.stop();
        SplashActivity splash = host.launch(0, null);

        AlertDialog dialog = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("Network Error!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(splash::isFinishing));

        // Launched again, the service now registered: the settings are asked for once, and the
        // splash stays for their error.
        SplashActivity again = host.launch(0, null);
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        // The sleep and the empty wait give a late second request or dialog time to appear; a
        // total of two shown dialogs means this launch showed only one.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(again.isFinishing());
    }

    @Test
    public void msgExtraSetsDebugModeAndRelaunchWithUrlOpensIt() {
        Bundle extras = new Bundle();
        extras.putString("msg", "Hello");
        host.start(extras);
        assertTrue(AppConfig.debugMode);
        assertEquals("Hello", AppConfig.defaultMessage);
        // A msg extra alone turns debug mode on and becomes the default message, and the session
        // token is left empty.
        assertEquals("", AppConfig.sessionToken);

        Bundle url = new Bundle();
        url.putString("url", "http://example.invalid/offer");
        // REORDER_TO_FRONT brings the running splash back with a url extra, which it must open
        // with ACTION_VIEW before finishing.
        SplashActivity again = host.launch(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, url);
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.invalid/offer", view.getDataString());
        assertTrue(again.isFinishing());
    }
}
