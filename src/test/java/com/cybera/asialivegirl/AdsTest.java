/*
 * Parameterized Robolectric test that runs once for each rotation of three network names across
 * the default, primary and secondary settings. setUp writes the names into the test server's
 * settings before the app starts. The test then opens the first category and checks that the grid
 * holds more rows than shows. It opens the fourth show's details and, with no active network,
 * presses play and expects the player to start.
 */
package com.cybera.asialivegirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.waitFor;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.cybera.asialivegirl.activity.InfoActivity;
import com.cybera.asialivegirl.activity.MainActivity;
import com.cybera.asialivegirl.activity.PlayerActivity;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/** Job 8: with ads on, each network's path goes on to its target. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdsTest extends AppTestBase {
    private final String defaultNetwork, primaryNetwork, secondaryNetwork;

    /**
     * Each row gives default, primary and secondary in that order, so every name takes each role
     * once across the three runs.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1} {2}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][]{
                {"ADMOB", "FB", "STARTAPP"}, {"FB", "STARTAPP", "ADMOB"}, {"STARTAPP", "ADMOB", "FB"}});
    }

    public AdsTest(String defaultNetwork, String primaryNetwork, String secondaryNetwork) {
        this.defaultNetwork = defaultNetwork;
        this.primaryNetwork = primaryNetwork;
        this.secondaryNetwork = secondaryNetwork;
    }

    @Before
    public void setUp() throws Exception {
        host.server.settings.addProperty("defaultNetwork", defaultNetwork);
        host.server.settings.addProperty("primaryNetwork", primaryNetwork);
        host.server.settings.addProperty("secondaryNetwork", secondaryNetwork);
    }

    @After
    public void tearDown() {
        // AppConfig fields are static and outlive the test, so the default network is reset before
        // the next test can inherit this run's value.
        AppConfig.defaultNetwork = "0";
    }

    @Test
    public void adsLeadOnToDetailsAndPlayer() {
        MainActivity main = host.start(null);
        Screens.names(main, 3);
        Screens.click(main, 0);
        Screens.names(main, 12);
        // More adapter items than the twelve shows awaited above means ad rows were mixed in among
        // them.
        assertTrue(Screens.grid(main).getAdapter().getItemCount() > 12);
        // Ads sit at the start position and then every interval: position 4 shows the fourth show.
        final TextView name = waitFor(() -> Screens.grid(main).findViewHolderForAdapterPosition(4)).itemView.findViewById(R.id.tv_name);
        assertEquals("Drama 4", name.getText().toString());
        Screens.click(main, 4);
        InfoActivity info = Screens.followStarted(main, InfoActivity.class);
        assertEquals("Drama 4", ((TvShow) info.getIntent().getSerializableExtra("tv_data")).getName());

        // With no active network info at all, pressing play must still open the player.
        shadowOf((ConnectivityManager) info.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        info.findViewById(R.id.fabPlay).performClick();
        Intent player = waitFor(() -> shadowOf(info).getNextStartedActivity());
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
