/*
 * Stores favourite pictures as rows of one SQLite table whose columns mirror the CategoryEntry
 * fields, keyed in practice by the picture file name. add first deletes any row with the same
 * image and then inserts, inside one transaction, so a picture is stored once per add. findByImage
 * and getAll differ only in filter and sort order; both hand their cursor to readEntries, which
 * turns every row back into a CategoryEntry and closes the cursor. Raising the schema version
 * discards all stored favourites.
 */
package com.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.CategoryEntry;

/**
 * The favourite pictures, kept in a small SQLite table with the CategoryEntry fields that the
 * favourites screen shows and the picture viewer reopens. A favourite is known by its picture
 * file name (image), as the viewer's pages are.
 */
public final class FavoriteStore extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorites.db";
    /**
     * Changing this number on an installed app runs onUpgrade, which drops the table and every
     * favourite in it.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE = "favorites";

    public FavoriteStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT _id only grows, so ordering by it gives insertion order; findByImage
        // and getAll rely on that for oldest-first and newest-first.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "image TEXT NOT NULL, cid TEXT, name TEXT, message TEXT, meaning TEXT, author TEXT, "
                + "number INTEGER, vip INTEGER, autoimage TEXT, headline TEXT, type TEXT, "
                + "textcolor INTEGER, bgcolor INTEGER, template INTEGER, fontname TEXT, bgimage TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the old rows are lost and onCreate builds an empty table with the current
        // columns.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores the item as a favourite, replacing an earlier favourite with the same picture.
     */
    public void add(CategoryEntry item) {
        // Every column except _id is filled here; a column added to onCreate must also be put here
        // and read in readEntries.
        ContentValues values = new ContentValues();
        values.put("image", item.image);
        values.put("cid", item.id);
        values.put("name", item.name);
        values.put("message", item.message);
        values.put("meaning", item.meaning);
        values.put("author", item.author);
        values.put("number", item.number);
        values.put("vip", item.vip);
        values.put("autoimage", item.autoImage);
        values.put("headline", item.headline);
        values.put("type", item.type);
        values.put("textcolor", item.textColor);
        values.put("bgcolor", item.backgroundColor);
        values.put("template", item.template);
        values.put("fontname", item.fontName);
        values.put("bgimage", item.backgroundImage);

        SQLiteDatabase db = getWritableDatabase();
        // The delete and the insert run as one transaction, so a failure between them rolls both
        // back and keeps the earlier favourite. Without setTransactionSuccessful, endTransaction
        // discards both steps.
        db.beginTransaction();
        try {
            db.delete(TABLE, "image = ?", new String[]{item.image});
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the favourites with this picture; returns how many there were.
     */
    public int remove(String image) {
        // delete returns the number of rows removed, so 0 means the picture was not a favourite.
        return getWritableDatabase().delete(TABLE, "image = ?", new String[]{image});
    }

    /**
     * The favourites with this picture file name, oldest first; empty when it is no favourite.
     */
    public ArrayList<CategoryEntry> findByImage(String image) {
        // This query has no LIMIT; after an add the image has one row, so the list usually holds
        // zero or one entry.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "image = ?", new String[]{image},
                null, null, "_id");
        return readEntries(cursor);
    }

    /**
     * All favourites, the latest added first.
     */
    public ArrayList<CategoryEntry> getAll() {
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC");
        return readEntries(cursor);
    }

    /**
     * The cursor belongs to this method from here on: the finally block closes it even when a
     * lookup throws, so callers must not read it afterwards.
     */
    public static ArrayList<CategoryEntry> readEntries(Cursor cursor) {
        ArrayList<CategoryEntry> entries = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                CategoryEntry item = new CategoryEntry();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
                // the names here must match onCreate exactly, e.g. "cid" for id and "bgcolor" for
                // backgroundColor.
                item.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                item.id = cursor.getString(cursor.getColumnIndexOrThrow("cid"));
                item.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                item.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                item.meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                item.author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
                item.number = cursor.getInt(cursor.getColumnIndexOrThrow("number"));
                item.vip = cursor.getInt(cursor.getColumnIndexOrThrow("vip"));
                item.autoImage = cursor.getString(cursor.getColumnIndexOrThrow("autoimage"));
                item.headline = cursor.getString(cursor.getColumnIndexOrThrow("headline"));
                item.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                item.textColor = cursor.getInt(cursor.getColumnIndexOrThrow("textcolor"));
                item.backgroundColor = cursor.getInt(cursor.getColumnIndexOrThrow("bgcolor"));
                item.template = cursor.getInt(cursor.getColumnIndexOrThrow("template"));
                item.fontName = cursor.getString(cursor.getColumnIndexOrThrow("fontname"));
                item.backgroundImage = cursor.getString(cursor.getColumnIndexOrThrow("bgimage"));
                entries.add(item);
            }
        } finally {
            cursor.close();
        }
        return entries;
    }
}
