/*
 * Robolectric tests of a category's show list and a show's details, driven through MainActivity
 * and the test server, plus a direct test of VideoGridAdapter's page bookkeeping. The first test
 * pages through a category by scrolling, rebuilds the fragment's view and goes back with the back
 * key. The others open details for a show with a normal name and for one with a one-letter name.
 */
package com.cybera.asialivegirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.waitFor;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybera.asialivegirl.a.VideoGridAdapter;
import com.cybera.asialivegirl.activity.InfoActivity;
import com.cybera.asialivegirl.activity.MainActivity;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.fragment.CategoryFragment;
import com.cybera.asialivegirl.fragment.HomeFragment2;
import com.lettertile.drawable.LetterTileDrawable;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import standin.ShowServer;

/** Jobs 3 and 4: a category's paged shows, and a show's details. */
public class ShowsTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = host.start(null);
    }

    @Test
    public void categoryShowsPagesAndBackKeyReturnsToCategories() {
        Screens.names(main, 3);
        Screens.click(main, 0);
        // The first category is drama: its shows start at "Drama 1", the bar shows the name
        // capitalised, and only one page arrives at first.
        assertTrue(Screens.names(main, ShowServer.PAGE_SIZE).startsWith("Drama 1,Drama 2"));
        HomeFragment2 shows = (HomeFragment2) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Drama", main.getTitle().toString());
        assertEquals(ShowServer.PAGE_SIZE, shows.adapter.getItemCount());

        // Scrolling to the end loads the next page, each once: the last show opens itself.
        final RecyclerView grid = Screens.grid(main);
        // The totals are exact rather than minimums, so a page loaded twice, or loaded again for
        // the same scroll, makes the wait fail.
        for (int count : new int[]{24, 28}) {
            grid.scrollToPosition(shows.adapter.getItemCount() - 1);
            waitFor(() -> shows.adapter.getItemCount() == count);
        }
        // Position 27 is the 28th and last show, so clicking it proves the newest page's cells are
        // bound and clickable.
        grid.scrollToPosition(27);
        Screens.click(main, 27);
        TvShow clicked = (TvShow) shadowOf(main).getNextStartedActivity().getSerializableExtra("tv_data");
        assertEquals("Drama 28", clicked.getName());

        // Its view made again, the fragment still shows the pages it has, where it was.
        main.getSupportFragmentManager().beginTransaction().detach(shows).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(shows).commitNow();
        assertTrue(Screens.names(main, 28).endsWith("Drama 27,Drama 28"));

        // The back key is sent to the fragment's own view rather than to the activity.
        shows.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CategoryFragment);
        // Back on the categories, the grid shows the same names, and the bar the same home title,
        // as at start.
        assertEquals("drama,music,travel", Screens.names(main, 3));
        assertEquals(main.getString(R.string.home_title), main.getTitle().toString());
    }

    @Test
    public void showOpensDetailsWithNameInfoAndLetterTile() {
        InfoActivity info = Screens.openShow(main, 0, 0);

        assertEquals("Drama 1", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Drama 1 is a drama show.", ((TextView) info.findViewById(R.id.tv_info)).getText().toString().trim());
        assertTrue(((ImageView) info.findViewById(R.id.tv_artwork)).getDrawable() instanceof LetterTileDrawable);
    }

    @Test
    public void oneLetterNameOpensDetails() {
        // The third category's first show is named "Q", and its details must still open with that
        // name.
        InfoActivity info = Screens.openShow(main, 2, 0);
        assertEquals("Q", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void videoGridReplacedPageKeepsItsPlaceAndCountSumsThePages() {
        // Pages are stored by number: pages 1 and 2 hold three shows, and a null page 3 adds none,
        // so the count is 3 and position 1 is "b". Setting page 1 again replaces it instead of
        // appending: "d" plus page 2's "c" gives 2.
        VideoGridAdapter adapter = new VideoGridAdapter();
        adapter.setPage(Arrays.asList(show("a"), show("b")), 1);
        adapter.setPage(Collections.singletonList(show("c")), 2);
        adapter.setPage(null, 3);
        assertEquals(3, adapter.getItemCount());
        assertEquals("b", nameAt(adapter, 1));
        adapter.setPage(Collections.singletonList(show("d")), 1);
        assertEquals(2, adapter.getItemCount());
        assertEquals("d", nameAt(adapter, 0));
        assertEquals("c", nameAt(adapter, 1));
    }

    private static TvShow show(String name) {
        TvShow show = new TvShow();
        show.setName(name);
        show.setImage("error");
        return show;
    }

    /**
     * Binds one position into a fresh holder and reads the name it shows, as a layout pass would.
     */
    private String nameAt(VideoGridAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }
}
