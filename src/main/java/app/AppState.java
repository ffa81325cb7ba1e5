/*
 * Caches one DatabaseHelper and builds a new one whenever MainActivity.appContext is a different
 * object, as happens when each test installs a fresh application.
 */
package app;

import android.content.Context;

import com.automotive.mtools.MainActivity;

import db.DatabaseHelper;

// One database helper for the application context.
public final class AppState {
    private static Context context;
    private static DatabaseHelper database;

    public static DatabaseHelper getDatabase() {
        if (context != MainActivity.appContext) {
            context = MainActivity.appContext;
            database = new DatabaseHelper(context);
        }
        return database;
    }
}
