/*
 * Shows each saved Favorite in the shared item grid, using its stored title and image as the
 * cell's name and picture.
 */
package com.cybera.asialivegirl.a;

import com.cybera.asialivegirl.database.Favorite;

import java.util.List;

public class TvAdapter extends ItemGridAdapter<Favorite> {

    public TvAdapter(List<Favorite> favorites) {
        super(favorites);
    }

    @Override
    String getName(Favorite item) {
        return item.getTvTitle();
    }

    @Override
    String getImage(Favorite item) {
        return item.getTvImage();
    }
}
