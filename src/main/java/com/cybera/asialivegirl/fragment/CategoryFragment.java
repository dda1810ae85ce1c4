/*
 * Fetches the list of genres from the server once and shows them as a two-column grid. Tapping a
 * genre swaps this fragment for a HomeFragment2 and adds the swap to the back stack. That
 * HomeFragment2 receives arguments asking it to list the shows of that genre. Two flags carry
 * state across view rebuilds: categoriesLoaded keeps later setUpViews calls from fetching again,
 * and openedCategory decides whether onResume puts back the home title. setUpViews relies on view
 * and progressDialog, both created in onCreateView, so onCreateView must run first.
 */
package com.cybera.asialivegirl.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.a.CategoryAdapter;
import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.api.ApiClient;
import com.cybera.asialivegirl.api.Genre;
import com.cybera.asialivegirl.util.AppConfig;
import com.cybera.asialivegirl.util.OnItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

    View view;

    private List<Genre> categories;
    RecyclerView recyclerView;
    /**
     * categoriesLoaded is set when the request starts, not when it succeeds; openedCategory is set
     * by a tap on a genre and cleared by each new view.
     */
    boolean categoriesLoaded, openedCategory;

    ProgressDialog progressDialog;
    public CategoryAdapter categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_data, container, false);
        setHasOptionsMenu(true);
        // A new view shows the grid again, so onResume puts the home title back.
        openedCategory = false;

        progressDialog = new ProgressDialog(getActivity());
        initProgressDialog();

        return view;
    }

    private void initProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }

    @Override
    protected void setUpViews() {

        // Only the first call fetches; later calls rebuild the grid from the list already stored
        // in categories.
        if (!categoriesLoaded){
            loadCategories(AppConfig.scriptUrl + "&type=getCat");
        } else {
            showCategories();
        }

    }

    /**
     * A new adapter is built from categories on each call, and a new spacing decoration is added
     * to the recycler found in the current view.
     */
    private void showCategories(){
        //Categories List Adapter
        categoryAdapter = new CategoryAdapter(categories);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(getActivity().getApplicationContext(), R.dimen.item_offset);

        recyclerView = view.findViewById(R.id.recycler_tv);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Set before the swap so onResume leaves the title alone while this fragment keeps
                // the same view.
                openedCategory = true;
                // The position indexes categories directly, which matches the adapter because both
                // use the same list.
                Genre category = categories.get(position);
                Log.d("TV", category.getName());

                recyclerView.setVisibility(View.GONE);
                Fragment fragment = new HomeFragment2();

                Bundle bundle = new Bundle();
                // HomeFragment2 reads these three keys: type "cat" with the genre name as query
                // narrows its request to this genre, and bartitle becomes the screen title.
                bundle.putString("type", "cat");
                bundle.putString("query", category.getName());
                bundle.putString("bartitle", category.getName());

                fragment.setArguments(bundle);

                openFragment(fragment);
            }
        });


    }

    /**
     * Replaces whatever is in fragment_container and records the swap on the back stack, so back
     * returns here.
     */
    public void openFragment(Fragment fragment){

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void loadCategories(String url) {
        // Set before the request goes out, so a setUpViews call while it is running shows the
        // stored list instead of starting a second request.
        categoriesLoaded = true;
        Call<List<Genre>> response = ApiClient.createApiService().getCategories(url);

        //setting page loading indicator
        progressDialog.show();

        response.enqueue(new Callback<List<Genre>>() {
            @Override
            public void onResponse(Call<List<Genre>> call, Response<List<Genre>> response) {
                progressDialog.dismiss();
                List<Genre> tvList = response.body();

                if (tvList != null){
                    // The list is copied, so categories does not share the response's list object.
                    categories = new ArrayList<>(response.body());
                    // A fragment gone from its activity keeps the list for its next view.
                    if (getActivity() != null) {
                        showCategories();
                    }

                } else {
                    Log.d("TV", "RESP NULL");
                }

            }

            @Override
            public void onFailure(Call<List<Genre>> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("ERR", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!openedCategory){
            // Update title
            AppRegistry.getInstance().getService().updateTitle(getString(R.string.home_title));
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Turns the dimension resource into pixels for the constructor above.
         */
        GridSpacingDecoration(Context context,int spacingId) {
            this(context.getResources().getDimensionPixelSize(spacingId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets the same inset on every side, so two neighbouring items end up twice
            // the spacing apart.
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    @Override
    protected void loadData() {

    }
}
