/*
 * Callback giving the tapped item's view and its position.
 */
package com.cybera.asialivegirl.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
