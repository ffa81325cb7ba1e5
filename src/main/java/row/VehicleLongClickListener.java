/*
 * On long press, offers the row's displayed text to any app that accepts plain text, through a
 * system chooser with no title.
 */
package row;

import android.content.Intent;
import android.view.View;

import app.ui.ItemAdapter;
import model.Vehicle;

// Shares the row text.
public final class VehicleLongClickListener implements View.OnLongClickListener {
    public final VehicleHolder holder;

    public VehicleLongClickListener(ItemAdapter adapter, VehicleHolder holder, Vehicle vehicle) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, holder.titleText.getText().toString());
        view.getContext().startActivity(Intent.createChooser(send, null));
        // Returning true consumes the press, so no ordinary click follows.
        return true;
    }
}
