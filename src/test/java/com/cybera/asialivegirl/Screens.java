package com.cybera.asialivegirl;

import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cybera.asialivegirl.activity.InfoActivity;
import com.cybera.asialivegirl.activity.MainActivity;

import standin.AppHost;

/** Test helper: finds and clicks what a person would on the app's screens. */
public class Screens {

    public static RecyclerView grid(Activity activity) {
        // The grid is looked up afresh each time because a fragment swap replaces it.
        return (RecyclerView) activity.findViewById(R.id.recycler_tv);
    }

    /** The names shown in the grid's items, once it shows at least the given count. */
    public static String names(final Activity activity, final int atLeast) {
        return waitFor(() -> {
            RecyclerView grid = grid(activity);
            // Null until the grid exists and holds at least atLeast items.
            if (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() < atLeast) {
                return null;
            }
            StringBuilder names = new StringBuilder();
            // Only attached children are read, so items scrolled off screen are left out and the
            // result can hold fewer names than the count.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = (TextView) grid.getChildAt(i).findViewById(R.id.tv_name);
                // A child without tv_name adds an empty entry.
                names.append(names.length() > 0 ? "," : "").append(name == null ? "" : name.getText());
            }
            return names.toString();
        });
    }

    public static void click(final Activity activity, final int position) {
        // The holder must be laid out, so scroll an off-screen position into view first.
        waitFor(() -> grid(activity).findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    /** Opens a category from the home screen and the show at the given position in its grid. */
    public static InfoActivity openShow(MainActivity main, int category, int show) {
        // Waits for the categories, then for at least one show, before each click.
        names(main, 3);
        click(main, category);
        names(main, 1);
        click(main, show);
        return followStarted(main, InfoActivity.class);
    }

    public static <T extends Activity> T followStarted(final Activity from, Class<T> type) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        return AppHost.follow(next, type);
    }
}
