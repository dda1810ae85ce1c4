/*
 * Robolectric test that wraps a ten-show VideoGridAdapter in NativeAdGridAdapter with a chosen
 * start position and interval. It then lists every row as either a show name or "ad", to check
 * where ads fall and that no show is skipped or repeated. It also checks that a smaller inner page
 * shrinks the outer count.
 */
package com.cybera.asialivegirl;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybera.asialivegirl.a.NativeAdGridAdapter;
import com.cybera.asialivegirl.a.VideoGridAdapter;
import com.cybera.asialivegirl.api.TvShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** NativeAdGridAdapter's ad rows, data rows and count, by start position and interval. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdGridAdapterTest {

    @Test
    public void adsSitAtStartThenEveryIntervalAndDataRowsSkipThem() {
        VideoGridAdapter shows = new VideoGridAdapter();
        List<TvShow> page = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TvShow show = new TvShow();
            show.setName("show " + i);
            show.setImage("error");
            page.add(show);
        }
        shows.setPage(page, 1);
        NativeAdGridAdapter grid = NativeAdGridAdapter.Builder.create(RuntimeEnvironment.getApplication(), null, shows)
                .setStartPosition(2).setAdInterval(6).build();

        // Ten shows plus two ads gives twelve rows; in the expected list the ads sit at positions
        // 2 and 6.
        assertEquals(12, grid.getItemCount());
        assertEquals("show 0,show 1,ad,show 2,show 3,show 4,ad,show 5,show 6,show 7,show 8,show 9,", rows(grid));

        // An interval slot within two rows of the start holds no ad, and no show is lost for it.
        NativeAdGridAdapter near = NativeAdGridAdapter.Builder.create(RuntimeEnvironment.getApplication(), null, shows)
                .setStartPosition(2).setAdInterval(4).build();
        assertEquals("show 0,show 1,ad,show 2,show 3,show 4,show 5,show 6,show 7,ad,show 8,show 9,", rows(near));

        // The outer count follows the inner adapter without rebuilding: with only two shows, which
        // end right at the start position, no ad row is added and the count is 2.
        shows.setPage(page.subList(0, 2), 1);
        assertEquals(2, grid.getItemCount());
    }

    private static String rows(NativeAdGridAdapter grid) {
        StringBuilder rows = new StringBuilder();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < grid.getItemCount(); position++) {
            // Rows with view type 900 are recorded as ads without binding; every other row is
            // bound into a fresh holder and read from its tv_name.
            if (grid.getItemViewType(position) == 900) {
                rows.append("ad,");
            } else {
                RecyclerView.ViewHolder holder = grid.onCreateViewHolder(parent, 0);
                grid.onBindViewHolder(holder, position);
                rows.append(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText()).append(',');
            }
        }
        return rows.toString();
    }
}
