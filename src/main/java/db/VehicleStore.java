/*
 * Holds its own DatabaseHelper, apart from the one AppState caches, and a fixed log tag.
 */
package db;

import android.content.Context;

// The garage's database helper and its log tag
public final class VehicleStore {
    public final DatabaseHelper helper;
    public final String tag = "VehicleStore";

    public VehicleStore(Context context) {
        helper = new DatabaseHelper(context);
    }
}
