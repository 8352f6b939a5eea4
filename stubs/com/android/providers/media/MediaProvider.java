/*
 * Stand-in for the device's media store (authority "media"): at each query it lists the image files
 * under a folder, the system property "photos" or else the device's external storage, as rows of an
 * in-memory SQLite table, which answers the caller's projection, selection and sort order.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class MediaProvider extends ContentProvider {
    private static final String IMAGES = "images";
    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                + " title TEXT, date_added INTEGER, datetaken INTEGER)");
        return true;
    }

    /** Fills the table anew from the image files under the folder. */
    private void scan() {
        mDb.delete(IMAGES, null, null);
        String folder = System.getProperty("photos", Environment.getExternalStorageDirectory().getPath());
        try (Stream<Path> files = Files.walk(new File(folder).toPath())) {
            files.map(Path::toFile).filter(f -> f.getName().matches("(?i).*\\.(jpe?g|png|gif|bmp|webp)")).forEach(f -> {
                ContentValues row = new ContentValues();
                String name = f.getName();
                row.put("_data", f.getAbsolutePath());
                row.put("bucket_display_name", f.getParentFile().getName());
                row.put("title", name.substring(0, name.lastIndexOf('.')));
                row.put("date_added", f.lastModified() / 1000);
                row.put("datetaken", f.lastModified());
                mDb.insert(IMAGES, null, row);
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored and the table is rebuilt from disk at every query, unlike the real
        // MediaProvider, which routes by URI and answers from its own kept database.
        scan();
        return mDb.query(IMAGES, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        try (Cursor cursor = query(uri, new String[] {"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(0)).delete()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike the real provider, which gives a MIME type for the URIs it
        // knows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
