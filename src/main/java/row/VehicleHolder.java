/*
 * Looks up the row's views once; titleText is what every vehicle listener reads, for the bulb
 * dialog title, the share text and the delete prompt.
 */
package row;

import android.view.View;
import android.widget.TextView;

import com.automotive.mtools.R;

import recycler.ItemHolder;

// contentView is the whole row, actionView its delete icon
public final class VehicleHolder extends ItemHolder {
    public final TextView titleText;
    public final View contentView, actionView;

    public VehicleHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.tv_vehicle);
        contentView = view;
        actionView = view.findViewById(R.id.iv_action);
    }
}
