package com.cybera.asialivegirl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppHost;

/** Runs each test with the app's host and server stand-in, on a screen wide enough for the grids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public abstract class AppTestBase {
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        // A new host for each test, so no state carries over between tests.
        host = new AppHost();
    }

    @After
    public void stopServer() {
        // Stopped after every test because each host brings its own server.
        host.server.stop();
    }
}
