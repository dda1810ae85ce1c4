package com.cybera.asialivegirl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cybera.asialivegirl.util.ViewInjector;

/** Base fragment for setting up views and load data. */
public abstract class BaseFragment extends Fragment {

    /**
     * Order matters: views must be injected before setUpViews uses them, and set up before
     * loadData fills them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injecting views for this fragment.
        ViewInjector.injectViews(this, view);

        // Setting up views of this fragment.
        setUpViews();

        // Loading data for views of this fragment.
        loadData();
    }

    /** Abstract method for setting up views. */
    protected abstract void setUpViews();

    /** Abstract method for loading data into respect views. */
    protected abstract void loadData();

}
