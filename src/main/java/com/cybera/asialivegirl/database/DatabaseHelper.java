/*
 * Keeps favorite shows in one SQLite table, Favorite, inside the database asialivegirl at schema
 * version 1. insertFavorite writes one row from a Favorite. The two readers rebuild Favorite
 * objects from every matching row by column position, and deleteFavoriteByTitle removes rows by
 * title. Rows are looked up and removed by title rather than by id, and nothing in the schema
 * stops two rows from sharing a title.
 */
package com.cybera.asialivegirl.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "asialivegirl", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it when insertFavorite leaves it out; this
        // column order fixes the cursor indexes 0 to 5 that the readers use.
        String CREATE_TABLE = "CREATE TABLE " + "Favorite" + "("
                + "id" + " INTEGER PRIMARY KEY,"
                + "tv_id" + " TEXT,"
                + "tv_title" + " TEXT,"
                + "tv_image" + " TEXT,"
                + "tv_info" + " TEXT,"
                + "tv_link" + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops and recreates the table, so saved favorites do not survive an
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + "Favorite");
        onCreate(db);
    }

    public void insertFavorite(Favorite favorite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tv_id", favorite.getTvId());
        values.put("tv_title", favorite.getTvTitle());
        values.put("tv_image", favorite.getTvImage());
        values.put("tv_info", favorite.getTvInfo());
        values.put("tv_link", favorite.getTvLink());
        // The insert result, the new row id or -1 on failure, is not used, and the Favorite passed
        // in never gets its id set.
        db.insert("Favorite", null, values);
    }

    public List<Favorite> getAllFavorites() {
        List<Favorite> favoriteList = new ArrayList<Favorite>();
        String selectQuery = "SELECT  * FROM " + "Favorite";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Favorite favorite = new Favorite();
                // Column 0 is the row id, which is never null, so parsing its text gives the
                // integer key.
                favorite.setId(Integer.parseInt(cursor.getString(0)));
                favorite.setTvId(cursor.getString(1));
                favorite.setTvTitle(cursor.getString(2));
                favorite.setTvImage(cursor.getString(3));
                favorite.setTvInfo(cursor.getString(4));
                favorite.setTvLink(cursor.getString(5));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favoriteList;
    }

    public List<Favorite> getFavoritesByTitle(String title) {
        List<Favorite> favoriteList = new ArrayList<Favorite>();
        // sqlEscapeString wraps the title in single quotes and doubles any inner quote, so It's
        // becomes 'It''s' and cannot end the literal early.
        String selectQuery = "SELECT  * FROM " + "Favorite" + " WHERE tv_title=" + DatabaseUtils.sqlEscapeString(title);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Favorite favorite = new Favorite();
                favorite.setId(Integer.parseInt(cursor.getString(0)));
                favorite.setTvId(cursor.getString(1));
                favorite.setTvTitle(cursor.getString(2));
                favorite.setTvImage(cursor.getString(3));
                favorite.setTvInfo(cursor.getString(4));
                favorite.setTvLink(cursor.getString(5));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favoriteList;
    }

    public void deleteFavoriteByTitle(String tvTitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose title equals tvTitle, so a title shared by several favorites
        // removes all of them.
        db.delete("Favorite", "tv_title=?", new String[]{tvTitle});
    }

    /**
     * Enum singleton: init builds its own helper and opens a writable database that it keeps;
     * calling init again replaces both.
     */
    public enum DatabaseHolder {
        INSTANCE;
        DatabaseHelper helper;
        private SQLiteDatabase database;

        public void init(Context context) {
            helper = new DatabaseHelper(context);
            database = helper.getWritableDatabase();

        }
    }

    /**
     * Closes any database this helper has open when it is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
