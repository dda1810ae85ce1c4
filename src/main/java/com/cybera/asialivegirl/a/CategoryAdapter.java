/*
 * Shows each Genre in the shared item grid, taking the cell's name and picture straight from the
 * genre's own getters.
 */
package com.cybera.asialivegirl.a;

import com.cybera.asialivegirl.api.Genre;

import java.util.List;

public class CategoryAdapter extends ItemGridAdapter<Genre> {

    public CategoryAdapter(List<Genre> categories) {
        super(categories);
    }

    @Override
    String getName(Genre item) {
        return item.getName();
    }

    @Override
    String getImage(Genre item) {
        return item.getImage();
    }
}
