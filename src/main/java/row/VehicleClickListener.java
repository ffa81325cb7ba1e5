/*
 * Builds the bulb text on each click, so it always reflects the vehicle's current map.
 */
package row;

import android.app.AlertDialog;
import android.view.View;

import java.util.Map;

import app.ui.ItemAdapter;
import model.Vehicle;

// Kind 0 lists the vehicle's bulbs under the row text.
public final class VehicleClickListener implements View.OnClickListener {
    public final VehicleHolder holder;
    public final Vehicle vehicle;

    public VehicleClickListener(int kind, ItemAdapter adapter, VehicleHolder holder, Vehicle vehicle) {
        this.holder = holder;
        this.vehicle = vehicle;
    }

    @Override
    public void onClick(View view) {
        StringBuilder bulbs = new StringBuilder();
        // One line per bulb in map insertion order; Low beam and H11 give Low beam: H11 plus a
        // newline.
        for (Map.Entry<String, String> bulb : vehicle.vehicleData.bulbs.entrySet()) {
            bulbs.append(bulb.getKey()).append(": ").append(bulb.getValue()).append('\n');
        }
        new AlertDialog.Builder(view.getContext()).setTitle(holder.titleText.getText())
                .setMessage(bulbs.toString().trim()).show();
    }
}
