/*
 * Options-menu choices swap one fragment at a time into the container, and the app opens on the
 * categories. The activity becomes the service's callback at creation, so service messages retitle
 * the bar and finish events reach whichever fragment is current.
 */
package com.cybera.asialivegirl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.fragment.CategoryFragment;
import com.cybera.asialivegirl.fragment.HomeFragment;
import com.cybera.asialivegirl.fragment.HomeFragment2;
import com.cybera.asialivegirl.service.ServiceCallback;

/**
 * Hosts the fragments in fragment_container and shows the title they send through tvService.
 */
public class MainActivity extends BaseActivity implements ServiceCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the first fragment is added, so the callback is already in place when that
        // fragment starts.
        AppRegistry.getService().setCallback(this);
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment itself, and adding another would replace it.
        if (savedInstanceState == null) {
            openFragment(new CategoryFragment());
        }
    }

    private void openFragment(Fragment fragment) {
        // replace drops whatever fragment is in the container, and without addToBackStack the back
        // button does not return to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorites) {
            openFragment(new HomeFragment());
            setTitle(item.getTitle());
            return true;
        } else if (item.getItemId() == R.id.action_all_shows) {
            openFragment(new HomeFragment2());
            setTitle(item.getTitle());
            return true;
        } else if (item.getItemId() == R.id.action_categories) {
            openFragment(new CategoryFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMessage(String message) {
        setTitle(message);
    }

    // Sent after a favourite is added or removed: the favourites screen, when shown, reloads.
    @Override
    public void onFinish() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshFavorites();
        }
    }
}
