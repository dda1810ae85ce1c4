/*
 * Plays the intent's data URI under the movie_title extra. onCreate builds a SimpleExoPlayer,
 * prepares a progressive source from the application's data source factory and starts playback at
 * once. Touches go to a GestureDetector whose GestureHandler calls back into onTap,
 * onHorizontalSwipe and onVerticalSwipe. The player lives from onCreate until it is released in
 * onDestroy.
 */
package com.cybera.asialivegirl.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.application.MyApplication;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the intent's URI; a tap shows or hides the controls, a horizontal swipe seeks, and a
 * vertical swipe changes the brightness (left fifth) or the volume (right fifth).
 */
public class PlayerActivity extends BaseActivity implements GestureCallback {

    private static final long SEEK_STEP_MS = 10000;

    SimpleExoPlayer player;
    private View controls;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ((TextView) findViewById(R.id.player_title)).setText(getIntent().getStringExtra("movie_title"));
        controls = findViewById(R.id.player_controls);

        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.prepare(new ProgressiveMediaSource.Factory(((MyApplication) getApplication())
                .buildDataSourceFactory(null)).createMediaSource(getIntent().getData()));
        player.setPlayWhenReady(true);

        gestureDetector = new GestureDetector(this, new GestureHandler(this, this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes stop here, and the rest fall through to the activity's
        // default handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onTap() {
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHorizontalSwipe(boolean forward) {
        // Clamped at zero, so a backward swipe near the start lands at the beginning: at 4000 ms
        // it gives max(0, 4000 - 10000) = 0.
        player.seekTo(Math.max(0, player.getCurrentPosition() + (forward ? SEEK_STEP_MS : -SEEK_STEP_MS)));
    }

    @Override
    public void onVerticalSwipe(float heightRatio, int swipeKind) {
        // Kind 1 adjusts brightness and kind 2 the music volume; any other kind does nothing.
        if (swipeKind == 1) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // A negative screenBrightness means the window follows the system setting, so the step
            // starts from 0.5. The result is kept within 0.01 to 1: 0.5 + 0.2 gives 0.7, and 0.9 +
            // 0.3 caps at 1.
            float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
            params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + heightRatio));
            getWindow().setAttributes(params);
        } else if (swipeKind == 2) {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The ratio is scaled by the stream's maximum and rounded: with max 15 and ratio 0.2
            // the step is 3. The sum is clamped to 0..max, and flags 0 shows no system volume
            // panel.
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + Math.round(heightRatio * max);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player's resources, so player must not be used after this.
        player.release();
        super.onDestroy();
    }
}
