/*
 * Exercises the play flow from a show's info screen, and the video player, under Robolectric. Most
 * playback tests build an InfoActivity for a one-link TvShow that points at the local HTTP server
 * and click play. They then use waitFor to idle the main looper until the started intent or an
 * error dialog appears. The network helper sets the active connection before each test, and one
 * test switches it to mobile data to reach the confirm dialog. The player tests dispatch
 * down/move/up touch sequences to PlayerActivity, while the GestureHandler test calls
 * onSingleTapUp and onScroll directly to see which callback each movement picks.
 */
package com.cybera.asialivegirl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.waitFor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cybera.asialivegirl.AppTestBase;
import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.Screens;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.util.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 6 and 7: the play button and the player. */
public class PlayTest extends AppTestBase {
    /**
     * Server base URL plus the app path, ending in a slash, so appending "play/3" or "media/3.mp4"
     * gives a full link.
     */
    private String media;

    @Before
    public void setUp() throws Exception {
        media = host.server.baseUrl() + "sampleapp/";
        // Every test starts on Wi-Fi, where play goes straight to the player; only the second test
        // switches to mobile data to get the confirm dialog.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void playResolvesRedirectAndOpensPlayer() {
        InfoActivity info = Screens.openShow(host.start(null), 0, 1);
        info.findViewById(R.id.fabPlay).performClick();

        // The intent appears only after the link has been resolved, so waitFor keeps idling the
        // main looper until the info screen has queued it.
        Intent player = waitFor(() -> shadowOf(info).getNextStartedActivity());
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the redirect target, media/2.mp4, not the link stored on the show.
        assertEquals(media + "media/2.mp4", player.getDataString());
        assertEquals("mp4", player.getStringExtra("extension"));
        assertEquals("Drama 2", player.getStringExtra("movie_title"));
    }

    @Test
    public void playBranchesYoutubeUnreachableAndMobileData() {
        // A vnd.youtube link is not fetched: resolveUrl hands it back unchanged (see the
        // resolveUrl test), and the app opens it with ACTION_VIEW.
        InfoActivity viewer = play("vnd.youtube:abc").get();
        Intent youtube = waitFor(() -> shadowOf(viewer).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:abc", youtube.getDataString());

        // missing/ paths answer 404, so resolution gives null, and the info screen shows the video
        // error dialog instead of starting anything.
        play(media + "missing/1");
        waitFor(() -> "Oops! Video Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        // On mobile data the click stops at a confirm dialog, and the player starts only after the
        // positive button.
        network(ConnectivityManager.TYPE_MOBILE);
        InfoActivity info = play(media + "play/3").get();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(info.getString(R.string.cell_network), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, play/3 is resolved as usual, through its redirect to media/3.mp4.
        assertEquals(media + "media/3.mp4", waitFor(() -> shadowOf(info).getNextStartedActivity()).getDataString());
    }

    @Test
    public void leavingWhileTheLinkResolvesPlaysNothing() throws Exception {
        ActivityController<InfoActivity> info = play(media + "play/4");
        // Destroys the info screen while play/4 may still be resolving.
        info.pause().stop().destroy();
        // The real sleep gives the resolution time to finish, and the idle then runs whatever it
        // posted back, which must start no activity.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(info.get()).getNextStartedActivity());
    }

    @Test
    public void resolveUrlFollowsRedirectsKeepsOtherLinksAndGivesNullWhenUnreachable() {
        // play/7 answers 302 and resolveUrl returns its Location; the vnd.youtube link is returned
        // as given; a 404 gives null.
        assertEquals(media + "media/7.mp4", DialogUtil.resolveUrl(media + "play/7"));
        assertEquals("vnd.youtube:abc", DialogUtil.resolveUrl("vnd.youtube:abc"));
        assertNull(DialogUtil.resolveUrl(media + "missing/7"));
    }

    @Test
    public void playerPlaysAndAnswersTapsAndSwipes() {
        // Starts the player directly, with the same data and title extra that the info screen
        // passes in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .setData(Uri.parse(media + "media/2.mp4")).putExtra("movie_title", "Drama 2");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("Drama 2", ((TextView) player.findViewById(R.id.player_title)).getText().toString());

        // Press and release at one point is a tap: afterwards the controls are hidden and the
        // player is set to play.
        gesture(player, 480, 700, 480, 700);
        assertEquals(View.GONE, player.findViewById(R.id.player_controls).getVisibility());
        assertTrue(player.player.getPlayWhenReady());
        // A 400 px rightward drag is a forward horizontal swipe; from position 0 it seeks to 10000
        // ms.
        gesture(player, 300, 700, 700, 700);
        assertEquals(10000, player.player.getCurrentPosition());
        // A 600 px upward drag at x=100, where vertical swipes are kind 1 in the GestureHandler
        // test, raises the window brightness above half.
        gesture(player, 100, 900, 100, 300);
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0.5f);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Sets a known volume first, so a value below 5 shows that the downward drag at x=900
        // lowered it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        gesture(player, 900, 300, 900, 900);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < 5);
    }

    @Test
    public void gestureHandlerPicksTheCallbackByDirectionThresholdAndFifth() {
        final List<String> calls = new ArrayList<>();
        GestureHandler handler = new GestureHandler(RuntimeEnvironment.getApplication(), new GestureCallback() {
            public void onTap() {
                calls.add("tap");
            }

            public void onHorizontalSwipe(boolean forward) {
                calls.add("horizontal " + forward);
            }

            public void onVerticalSwipe(float heightRatio, int swipeKind) {
                calls.add("vertical " + swipeKind + (heightRatio > 0 ? " up" : " down"));
            }
        });
        handler.onSingleTapUp(event(MotionEvent.ACTION_UP, 10, 10));
        // A 200 px move to the right or left with 20 px of vertical drift counts as a forward or
        // backward horizontal swipe.
        handler.onScroll(event(MotionEvent.ACTION_DOWN, 400, 500), event(MotionEvent.ACTION_MOVE, 600, 520), 0, 0);
        handler.onScroll(event(MotionEvent.ACTION_DOWN, 400, 500), event(MotionEvent.ACTION_MOVE, 200, 520), 0, 0);
        // A 40 px move gives no callback, so it is below the swipe threshold.
        handler.onScroll(event(MotionEvent.ACTION_DOWN, 400, 500), event(MotionEvent.ACTION_MOVE, 440, 500), 0, 0);
        // Vertical moves at x=100 and x=900 give kinds 1 and 2; heightRatio is positive for the
        // upward one, where y falls from 900 to 600.
        handler.onScroll(event(MotionEvent.ACTION_DOWN, 100, 900), event(MotionEvent.ACTION_MOVE, 100, 600), 0, 0);
        handler.onScroll(event(MotionEvent.ACTION_DOWN, 900, 600), event(MotionEvent.ACTION_MOVE, 900, 900), 0, 0);
        // The same vertical move at x=480 gives no callback, which is why seven calls leave five
        // entries.
        handler.onScroll(event(MotionEvent.ACTION_DOWN, 480, 900), event(MotionEvent.ACTION_MOVE, 480, 600), 0, 0);
        assertEquals(Arrays.asList("tap", "horizontal true", "horizontal false", "vertical 1 up", "vertical 2 down"), calls);
    }

    /**
     * Makes the shadow ConnectivityManager report a connected, available network of this type as
     * the active one.
     */
    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The controller is returned so that a test can still drive the lifecycle, as the leaving test
     * does.
     */
    private ActivityController<InfoActivity> play(String link) {
        TvShow show = new TvShow();
        show.setName("Show");
        show.setImage("error");
        show.setInfo("");
        show.setLinks(Collections.singletonList(link));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("tv_data", show);
        ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, intent).setup();
        info.get().findViewById(R.id.fabPlay).performClick();
        return info;
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** A press at the first point, moved to the second and released there. */
    private static void gesture(PlayerActivity player, float x1, float y1, float x2, float y2) {
        player.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x1, y1));
        player.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x2, y2));
        player.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x2, y2));
    }
}
