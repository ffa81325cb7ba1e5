/*
 * Filters the garage live as the search text changes. It reads the full vehicle list and hands the
 * adapter a new list, so the full list itself is never changed.
 */
package search;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.GarageFragment;
import model.Vehicle;

// Kind 25 keeps the vehicles whose row text holds the query, in any case
public final class QueryListener implements SearchView.OnQueryTextListener {
    public QueryListener(GarageFragment fragment, int kind) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False leaves a submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ArrayList<Vehicle> found = new ArrayList<>();
        for (Vehicle vehicle : GarageFragment.vehicles) {
            // Both sides are lower-cased with Locale.ROOT, so focus se matches 2015 Ford Focus SE
            // Sedan; an empty query matches every vehicle and restores the full list.
            if (vehicle.getTitle().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                found.add(vehicle);
            }
        }
        GarageFragment.adapter.setItems(found);
        GarageFragment.adapter.notifyChanged();
        GarageFragment.updateTotal(found);
        return true;
    }
}
