/*
 * Asks for confirmation before deleting a garage vehicle, naming it in the prompt by its row text.
 * Only the yes button acts: it deletes the table row by vid, drops the vehicle from the in-memory
 * lists, and redraws the list and its total.
 */
package action;

import android.app.AlertDialog;
import android.view.View;

import com.automotive.mtools.R;

import app.AppState;
import app.ui.GarageFragment;
import model.Vehicle;
import row.VehicleHolder;

// Kind 2 deletes the vehicle once confirmed
public final class ItemActionListener implements View.OnClickListener {
    public final VehicleHolder holder;
    public final Vehicle vehicle;

    public ItemActionListener(int kind, VehicleHolder holder, Vehicle vehicle) {
        this.holder = holder;
        this.vehicle = vehicle;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(view.getContext().getString(R.string.delete_vehicle, holder.titleText.getText()))
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    AppState.getDatabase().deleteVehicle(vehicle.vid);
                    // The adapter may show a search result
                    GarageFragment.vehicles.remove(vehicle);
                    // Both removals match by equals, which Vehicle inherits from Object, so only
                    // this exact instance goes; when both names hold one list the second call
                    // finds nothing.
                    GarageFragment.adapter.items.remove(vehicle);
                    GarageFragment.adapter.notifyChanged();
                    // The total counts the rows on screen, so after a delete from a filtered list
                    // it shows the filtered count.
                    GarageFragment.updateTotal(GarageFragment.adapter.items);
                }).show();
    }
}
