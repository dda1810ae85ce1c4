/*
 * Robolectric tests of favourites, through the screens and through DatabaseHelper directly. The
 * first test saves a show with the love button, finds it on the favourites screen, removes it from
 * there and waits for that list to empty. It then checks the all-shows list. The second inserts
 * rows straight into the database, one of them twice and one with an apostrophe in its title, and
 * checks lookup and delete by title.
 */
package com.cybera.asialivegirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.waitFor;

import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.widget.PopupMenu;

import com.cybera.asialivegirl.activity.InfoActivity;
import com.cybera.asialivegirl.activity.MainActivity;
import com.cybera.asialivegirl.database.DatabaseHelper;
import com.cybera.asialivegirl.database.Favorite;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ShowServer;

/** Job 5: favourites kept in SQLite and listed on the favourites screen. */
public class FavouritesTest extends AppTestBase {

    @Test
    public void loveAddsShowToFavouritesAndSecondPressRemovesIt() {
        MainActivity main = host.start(null);
        InfoActivity info = Screens.openShow(main, 0, 1);
        // ic_loves_first is the icon of a show that is not saved yet, and ic_loves the icon of a
        // saved one.
        assertEquals(R.drawable.ic_loves_first, loveIcon(info));
        info.findViewById(R.id.fabLove).performClick();
        assertEquals(R.drawable.ic_loves, loveIcon(info));
        assertEquals("Drama 2 Added to Favorite", ShadowToast.getTextOfLatestToast());

        // The items of the app's own menu, with their titles.
        Menu menu = new PopupMenu(main, Screens.grid(main)).getMenu();
        // The PopupMenu only supplies an empty Menu, and inflating the activity's own menu into it
        // gives real items to pass to onOptionsItemSelected.
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.action_favorites));
        assertEquals("Drama 2", Screens.names(main, 1));
        Screens.click(main, 0);
        InfoActivity favourite = Screens.followStarted(main, InfoActivity.class);
        assertEquals(R.drawable.ic_loves, loveIcon(favourite));

        favourite.findViewById(R.id.fabLove).performClick();
        assertEquals(R.drawable.ic_loves_first, loveIcon(favourite));
        assertEquals("Drama 2 Removed!", ShadowToast.getTextOfLatestToast());
        // The favourites screen still sits behind the details screen, and the wait passes only
        // once it has reloaded down to zero items.
        waitFor(() -> Screens.grid(main).getAdapter().getItemCount() == 0);

        // The menu's other list: all shows, page by page, under its title.
        main.onOptionsItemSelected(menu.findItem(R.id.action_all_shows));
        assertTrue(Screens.names(main, ShowServer.PAGE_SIZE).startsWith("Drama 1,Drama 2"));
        assertEquals("All shows", main.getTitle().toString());
        Screens.click(main, 1);
        assertEquals("Drama 2", Screens.followStarted(main, InfoActivity.class).title);
    }

    @Test
    public void databaseFindsAndDeletesEveryRowOfATitle() {
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The same row is inserted twice: a lookup by title returns both, a delete by title
        // removes both, and the other title's row stays.
        database.insertFavorite(new Favorite("1", "Tom's Show", "img", "info", "link"));
        database.insertFavorite(new Favorite("1", "Tom's Show", "img", "info", "link"));
        database.insertFavorite(new Favorite("2", "Other", "img", "info", "link"));
        assertEquals(2, database.getFavoritesByTitle("Tom's Show").size());

        database.deleteFavoriteByTitle("Tom's Show");
        assertEquals(0, database.getFavoritesByTitle("Tom's Show").size());
        assertEquals("Other", database.getAllFavorites().get(0).getTvTitle());
    }

    /**
     * Reads which drawable resource the love button's current icon was built from, through the
     * Robolectric shadow of that drawable.
     */
    private static int loveIcon(InfoActivity info) {
        return shadowOf(((FloatingActionButton) info.findViewById(R.id.fabLove)).getDrawable()).getCreatedFromResId();
    }
}
