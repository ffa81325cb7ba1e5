/*
 * Owns the app's SQLite file at schema version 1. Vehicles are only deleted here. Favorites are
 * keyed by product id, written through toBytes and read back through getFavorites. Each call asks
 * the helper for the database rather than keeping one open.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import model.WishlistItem;

// Saved vehicles and favorites, each favorite a Java-serialized WishlistItem.
public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "mtools.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is an integer primary key, so SQLite assigns it when an insert omits it; _vid, the
        // delete key, is not declared unique.
        db.execSQL("create table vehicle (_id integer primary key, _vid text, _year text, _make text, _model text,"
                + " _submodel text, _bodytype text, _qualifier text, _data blob)");
        db.execSQL("create table favorites (_pid text primary key, _data blob)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteVehicle(String vid) {
        // Deletes every row that has this vid.
        getWritableDatabase().delete("vehicle", "_vid = ?", new String[]{vid});
    }

    public boolean isFavorite(String id) {
        // True when any row has this id; the primary key allows at most one.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "favorites", "_pid = ?", new String[]{id}) > 0;
    }

    public void toggleFavorite(String id, WishlistItem item) {
        // Toggles: an existing id is deleted and the passed item ignored, otherwise the item is
        // serialized and inserted, so two calls leave the table as it was.
        if (isFavorite(id)) {
            getWritableDatabase().delete("favorites", "_pid = ?", new String[]{id});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("_pid", id);
        values.put("_data", toBytes(item));
        getWritableDatabase().insert("favorites", null, values);
    }

    /**
     * Returns a raw list of whatever the blobs deserialize to, in scan order; a blob that fails to
     * read is logged and skipped, so one bad row does not lose the rest.
     */
    public ArrayList getFavorites() {
        ArrayList favorites = new ArrayList();
        try (Cursor cursor = getReadableDatabase().query("favorites", new String[]{"_data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)))) {
                    favorites.add(in.readObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return favorites;
    }

    /**
     * Any serialization failure is rethrown unchecked, so callers never receive partial bytes.
     */
    public static byte[] toBytes(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
