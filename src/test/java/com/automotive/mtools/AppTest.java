/*
 * Robolectric tests that drive the real activity. They seed the vehicle table with SQL, open a
 * screen through its button, force a layout pass and compare the visible texts in the container.
 * They then click rows, icons and dialog buttons and check the dialogs, the started intents and
 * the database. Each test gets a fresh application context, so AppState builds a new helper.
 */
package com.automotive.mtools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.automotive.mtools.bean.VehicleData;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.AppState;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Titles getTitle gives for the seeded Ford and Honda rows; the one-letter qualifier is
     * dropped.
     */
    private static final String FOCUS = "2015 Ford Focus SE Sedan", CIVIC = "2015 Honda Civic LX Sedan";
    private static final String B4 = "World's First 4-Color LED Bulb";
    private Activity activity;

    @Before
    public void setUp() {
        // Creates Picasso's content provider before any screen loads product images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A new object each test, so AppState drops the previous helper.
        MainActivity.appContext = RuntimeEnvironment.getApplication();
    }

    /**
     * The vid equals the model, year, body and qualifier are fixed, and SQLite assigns _id in
     * insert order.
     */
    private static void addVehicle(String make, String model, String submodel, byte[] data) {
        AppState.getDatabase().getWritableDatabase().execSQL("insert into vehicle (_vid, _year, _make, _model, _submodel,"
                + " _bodytype, _qualifier, _data) values (?, 2015, ?, ?, ?, 'Sedan', 'X', ?)",
                new Object[]{model, make, model, submodel, data});
    }

    private View start(int list) {
        if (list == R.id.rv_vehicle) {
            VehicleData data = new VehicleData();
            data.bulbs.put("Low beam", "H11");
            addVehicle("Ford", "Focus", "SE", DatabaseHelper.toBytes(data));
            // This blob is plain text, not a serialized VehicleData, so it is the bad row the
            // garage skips; every Total 2 check relies on it.
            addVehicle("Kia", "Rio", "", "not a VehicleData".getBytes());
            addVehicle("Honda", "Civic", "LX", DatabaseHelper.toBytes(data));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(list == R.id.rv_vehicle ? R.id.btn_garage : R.id.btn_wishlist).performClick();
        return row(list, 0);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    // The texts that show in the container, after a layout pass
    private List<String> screen() {
        // Fragment transactions commit on the main looper, so run pending work first.
        shadowOf(Looper.getMainLooper()).idle();
        // A 5000-pixel exact square lets the RecyclerView lay out every row the tests inspect.
        int size = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        view(R.id.container).measure(size, size);
        view(R.id.container).layout(0, 0, 5000, 5000);
        return texts(view(R.id.container), new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> texts) {
        // Depth-first, parent before children, skipping empty and hidden texts.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private View row(int list, int position) {
        screen();
        return ((ViewGroup) view(list)).getChildAt(position);
    }

    private void refresh(int id) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view(id);
        layout.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its listener, so it is read by reflection and
        // called directly instead of simulating a drag.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        assertFalse(layout.isRefreshing());
    }

    private AlertDialog dialog(View clicked) {
        clicked.performClick();
        screen();
        // The shadow tracks the last AlertDialog shown, which is the one the click opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(View clicked) {
        AlertDialog dialog = dialog(clicked);
        // Title and message joined by a bar, so an untitled dialog starts with it.
        return shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
    }

    private String opened(View clicked) {
        clicked.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    private static int heart(View row) {
        row.findViewById(R.id.iv_favorite).performClick();
        // Clicks the heart and returns the drawable resource then shown: red for a favorite,
        // border for none.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId();
    }

    // Also the start command: prints the texts of the first screen.
    @Test
    public void startsFromLauncherOnGarage() throws Exception {
        // Resolves the launcher activity from the manifest instead of naming MainActivity; an
        // empty table gives Total 0.
        Intent intent = MainActivity.appContext.getPackageManager().getLaunchIntentForPackage("com.automotive.mtools");
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
        assertEquals(List.of("Total: 0"), screen());
        // Prints every visible text in the window, not only the container.
        texts(activity.getWindow().getDecorView(), new ArrayList<>()).forEach(System.out::println);
        view(R.id.btn_wishlist).performClick();
        assertNotNull(row(R.id.rv_wishlist, 0));
        // The wishlist replaced the garage fragment, so its total is gone from the tree.
        assertNull(view(R.id.tv_total));
    }

    @Test
    public void garageListsVehiclesNewestFirstAndSkipsBadRows() {
        start(R.id.rv_vehicle);
        // Civic was inserted after Focus yet comes first; the Kia row is neither shown nor
        // counted.
        assertEquals(List.of("Total: 2", CIVIC, FOCUS), screen());
    }

    @Test
    public void searchKeepsMatchingVehicles() {
        start(R.id.rv_vehicle);
        SearchView search = (SearchView) view(R.id.searchView);
        search.setQuery("focus se", false);
        assertEquals(List.of("focus se", "Total: 1", FOCUS), screen());
        // An empty query shows the full list again.
        search.setQuery("", false);
        assertEquals(List.of("Total: 2", CIVIC, FOCUS), screen());
    }

    @Test
    public void refreshReadsNewRows() {
        start(R.id.rv_vehicle);
        // Model 3 stays in the title, while the empty submodel and X are dropped.
        addVehicle("Mazda", "3", "", DatabaseHelper.toBytes(new VehicleData()));
        refresh(R.id.swipeRefreshLayout);
        assertEquals(List.of("Total: 3", "2015 Mazda 3 Sedan", CIVIC, FOCUS), screen());
    }

    @Test
    public void helpShowsDialog() {
        start(R.id.rv_vehicle);
        assertEquals("|" + activity.getString(R.string.garage_help), message(view(R.id.iv_help)));
    }

    @Test
    public void rowShowsBulbs() {
        // start returns the first row, the Civic, whose click lists its single bulb.
        assertEquals(CIVIC + "|Low beam: H11", message(start(R.id.rv_vehicle)));
    }

    @Test
    public void deleteAsksThenRemovesVehicle() {
        View row = start(R.id.rv_vehicle);
        // No closes the dialog, leaving the total and both rows.
        dialog(row.findViewById(R.id.iv_action)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(3, screen().size());
        // Yes deletes the first row, the Civic.
        dialog(row.findViewById(R.id.iv_action)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Total: 1", FOCUS), screen());
        // Two rows remain in the table: Focus and the never-shown Kia.
        assertEquals(2, DatabaseUtils.queryNumEntries(AppState.getDatabase().getReadableDatabase(), "vehicle"));
    }

    @Test
    public void longPressSharesRowText() {
        assertTrue(start(R.id.rv_vehicle).performLongClick());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the row text.
        assertEquals(CIVIC, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wishlistShowsSamplesWithLinkIcons() {
        View row = start(R.id.rv_wishlist);
        assertEquals(List.of("Acmelite", "BULLET B4", "H11", B4, "Details", "Buy", "Site"), texts(row, new ArrayList<>()));
        // The third sample shows no Site text.
        assertFalse(texts(row(R.id.rv_wishlist, 2), new ArrayList<>()).contains("Site"));
    }

    @Test
    public void heartTogglesFavorite() {
        View row = start(R.id.rv_wishlist);
        assertEquals(R.drawable.ic_favorite_red_36dp, heart(row));
        // Stored under the stripped product id.
        assertTrue(AppState.getDatabase().isFavorite("20212"));
        // A second click removes it, and the icon returns to the border.
        assertEquals(R.drawable.ic_favorite_border_red_36dp, heart(row));
        assertFalse(AppState.getDatabase().isFavorite("20212"));
    }

    @Test
    public void refreshLoadsFavorites() {
        start(R.id.rv_wishlist);
        heart(row(R.id.rv_wishlist, 1));
        refresh(R.id.swipeRefreshLayoutWishlist);
        assertEquals("BULLET B1", screen().get(1));
        assertEquals(7, screen().size());
    }

    @Test
    public void linksOpenTheirUrls() {
        View row = start(R.id.rv_wishlist);
        assertEquals(Intent.ACTION_VIEW + " https://www.acmelite.example/shop", opened(row.findViewById(R.id.btn_buy)));
        assertEquals(Intent.ACTION_VIEW + " http://go.acmelite.example/amzB4H11", opened(row.findViewById(R.id.btn_site)));
    }

    @Test
    public void rowOpensProductPageAndDetailsShowsText() {
        View row = start(R.id.rv_wishlist);
        assertEquals(Intent.ACTION_VIEW + " https://www.acmelite.example", opened(row));
        // Details shows this sample's title as the dialog title and its description as the
        // message; both equal B4.
        assertEquals(B4 + "|" + B4, message(row.findViewById(R.id.btn_details)));
    }
}
