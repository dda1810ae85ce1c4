package com.cybera.asialivegirl.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cybera.asialivegirl.application.AppRegistry;

/**
 * Registers every screen with AppRegistry while it lives, so finishAllActivities reaches it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered before super.onDestroy, so the registry
        // holds only living screens.
        AppRegistry.registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppRegistry.unregisterActivity(this);
        super.onDestroy();
    }
}
