/*
 * Keeps feed items in one SQLite table behind a content provider. Rows arrive through insert and
 * are read back per channel through query. Each row's thumbnail file is opened through openFile.
 * Both insert and query use CONTENT_URI: insert notifies it and every cursor watches it, so an
 * open list hears about new rows. The helper is built in onCreate, and the database file is opened
 * on the first get…Database call.
 */
package com.mivorio.dev4176.app207732;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The stored feed items of every channel; a row's Uri also reads and writes its thumbnail JPEG.
 */
public final class Articles extends ContentProvider
{
    /**
     * Insert and query always use this Uri, whatever Uri the caller passed. A row's Uri is this
     * one with the _id appended, and openFile reads only that id.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev4176.app207732.articles/articles");
    private static final String TABLE = "articles";

    /**
     * Set once in onCreate and shared by every call afterwards.
     */
    private SQLiteOpenHelper helper;

    @Override
    public final boolean onCreate()
    {
        // Version 1: the table is created the first time the file is opened.
        helper = new SQLiteOpenHelper(getContext(), "articles.db", null, 1)
        {
            @Override
            public void onCreate(final SQLiteDatabase db)
            {
                // an item read again, with the same link in the same channel, is not stored twice
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT,"
                        + " media_link TEXT, description TEXT, content TEXT, channel_id INTEGER, pubdate TEXT,"
                        + " updated TEXT, thumb TEXT, summary TEXT, UNIQUE (channel_id, link))");
            }

            @Override
            public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
            {
            }
        };
        return true;
    }

    /**
     * Returns the new row's Uri, or the stored row's when the channel holds the link already.
     */
    @Override
    public final Uri insert(final Uri uri, final ContentValues values)
    {
        final SQLiteDatabase db = helper.getWritableDatabase();
        // CONFLICT_IGNORE makes a duplicate (channel_id, link) pair return -1 instead of throwing,
        // so reading a feed again adds no rows.
        long id = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1)
        {
            // The lookup uses the same two columns as the UNIQUE constraint. A second insert of
            // one link in one channel gets the _id stored by the first insert.
            id = DatabaseUtils.longForQuery(db, "SELECT _id FROM " + TABLE + " WHERE channel_id = ? AND link = ?",
                    new String[] { values.getAsString("channel_id"), values.getAsString("link") });
        }
        // This notifies even when nothing new was stored, so every cursor set up in query hears of
        // each insert.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Newest pubdate first unless another order is asked for.
     */
    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder)
    {
        // Selection and its arguments go straight to SQLite, with no grouping. Text order in
        // pubdate matches time order only for fixed-width dates such as DateHelper's form.
        final Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
                sortOrder != null ? sortOrder : "pubdate DESC");
        // Watching CONTENT_URI lets the notifyChange in insert reach this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public final ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException
    {
        // Only the trailing id counts: a Uri ending in 42 opens thumb_42.jpg in the app's files
        // directory. The mode string decides whether the file is read or written, and a missing
        // file in read mode throws FileNotFoundException.
        final File file = new File(getContext().getFilesDir(), "thumb_" + ContentUris.parseId(uri) + ".jpg");
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public final String getType(final Uri uri)
    {
        return null;
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs)
    {
        return 0;
    }
}
