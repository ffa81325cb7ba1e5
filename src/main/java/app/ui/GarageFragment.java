/*
 * Reads every row of the local vehicle table, highest _id first, and turns each row into a Vehicle
 * whose last column is rebuilt as a VehicleData through Java object deserialization. The rows are
 * shown in a RecyclerView whose TypedAdapter hands each Vehicle to an ItemAdapter of the garage
 * kind. onViewCreated does all the loading and wiring, while onResume only rewrites the total
 * label from the static list. Help taps, pull-to-refresh and search text go to listener objects
 * built with this fragment and a numeric code.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.automotive.mtools.MainActivity;
import com.automotive.mtools.R;
import com.automotive.mtools.bean.VehicleData;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import db.VehicleStore;
import listener.ViewClickListener;
import listing.TypedAdapter;
import model.Vehicle;
import refresh.RefreshListener;
import search.QueryListener;

/**
 * Lists saved vehicles read from the local SQLite vehicle table. The adapter, list, total text and
 * recycler view are static, so the latest onViewCreated call replaces them for every instance.
 */
public class GarageFragment extends Fragment {
    public ImageView helpButton;
    public SearchView searchView;
    public static TypedAdapter adapter;
    public static TextView totalText;
    public SwipeRefreshLayout swipeRefresh;
    public static RecyclerView recyclerView;
    /**
     * Starts empty and is replaced, not cleared, by each onViewCreated, so a reference taken
     * earlier keeps pointing at the old list.
     */
    public static ArrayList<Vehicle> vehicles = new ArrayList<>();

    /**
     * Shows the total label followed by ": " and the count. totalText must already be set by
     * onViewCreated. An empty list shows ": 0".
     */
    public static void updateTotal(List<Vehicle> list) {
        if (list != null && list.size() == 0) {
            totalText.setText(MainActivity.appContext.getString(R.string.total) + ": 0");
            return;
        }
        // With three loaded vehicles this shows the total string followed by ": 3".
        totalText.setText(MainActivity.appContext.getString(R.string.total) + ": " + list.size());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputes the label each time the fragment returns to the foreground, from whatever
        // list onViewCreated last stored.
        updateTotal(vehicles);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_garage, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        totalText = view.findViewById(R.id.tv_total);
        this.helpButton = view.findViewById(R.id.iv_help);
        recyclerView = view.findViewById(R.id.rv_vehicle);
        this.searchView = view.findViewById(R.id.searchView);
        this.swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        try {
            // The hint is set inside a try, so an exception here only prints a stack trace and the
            // rest of setup still runs.
            this.searchView.setQueryHint(getString(R.string.input_here_to_search_vehicle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is built before any rows are read; its items and the Vehicle binder are
        // attached after loading.
        adapter = new TypedAdapter(0);
        this.helpButton.setOnClickListener(new ViewClickListener(this, 1));
        VehicleStore store = new VehicleStore(MainActivity.appContext);
        // Collects only the rows that decode. A row whose fields or blob fail to read is logged
        // with the store tag and skipped, so this list can be shorter than the cursor count.
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = store.helper.getReadableDatabase();
        try {
            String[] allColumns = {" _id", " _vid", " _year", " _make", " _model", " _submodel", " _bodytype", " _qualifier", " _data"};
            Cursor cursor = readableDatabase.query(" vehicle", allColumns, null, null, null, null, "_id desc");
            int count = cursor.getCount();
            // With zero rows the loop is skipped and the list stays empty, which later shows ":
            // 0".
            if (count > 0) {
                while (cursor.moveToNext()) {
                    try {
                        cursor.getInt(0);
                        String vid = cursor.getString(1);
                        String year = cursor.getString(2);
                        String make = cursor.getString(3);
                        String model = cursor.getString(4);
                        String submodel = cursor.getString(5);
                        String bodyType = cursor.getString(6);
                        String qualifier = cursor.getString(7);
                        // The ninth column holds a serialized VehicleData; it is read in full
                        // before both streams are closed.
                        byte[] blob = cursor.getBlob(8);
                        ByteArrayInputStream byteStream = new ByteArrayInputStream(blob);
                        ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                        VehicleData vehicleData = (VehicleData) objectStream.readObject();
                        objectStream.close();
                        byteStream.close();
                        arrayList.add(new Vehicle(vid, year, make, model, submodel, bodyType, qualifier, vehicleData, 0));
                    } catch (Exception e) {
                        Log.e(store.tag, "read data error " + e);
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        readableDatabase.close();
        // The static list and the adapter's items become the same object, so updateTotal and the
        // adapter count the same vehicles.
        vehicles = arrayList;
        TypedAdapter typedAdapter = adapter;
        typedAdapter.items = vehicles;
        // Vehicle items are bound by an ItemAdapter in garage mode, which inflates vehicle rows.
        adapter.register(Vehicle.class, new ItemAdapter(this));
        updateTotal(vehicles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        this.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        this.swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this, 3));
        // Swap the icon of the refresh indicator through its private field
        try {
            // Reads the private mCircleView field of SwipeRefreshLayout by reflection; if the
            // field is missing or not an ImageView, the exception is only printed and the default
            // indicator stays.
            Field declaredField = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            declaredField.setAccessible(true);
            ImageView imageView = (ImageView) declaredField.get(this.swipeRefresh);
            imageView.setPadding(18, 18, 18, 18);
            imageView.setImageResource(android.R.drawable.ic_search_category_default);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Adjust the offsets of the refresh indicator
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        // true lets the indicator scale as it moves; it starts at 36 and ends at 100 pixels from
        // the top of the layout.
        swipeRefreshLayout.setProgressViewOffset(true, 36, 100);
        this.searchView.setOnQueryTextListener(new QueryListener(this, 25));
    }
}
