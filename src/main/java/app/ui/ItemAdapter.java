/*
 * Builds and fills RecyclerView rows for two lists, vehicle rows for the garage and product rows
 * for the wishlist, chosen by the kind set in the constructor. createViewHolder and bind switch on
 * the same kind, so the holder cast in bind matches the layout inflated earlier. Each bind
 * attaches new click listeners that carry the adapter, holder and item, so taps act on the item a
 * recycled row shows now. Wishlist rows also ask the app database for favorite state and load the
 * product image with Picasso.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.automotive.mtools.R;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import action.ItemActionListener;
import action.LinkClickListener;
import app.AppState;
import listing.ItemBinder;
import model.Vehicle;
import model.WishlistItem;
import recycler.ItemHolder;
import row.VehicleClickListener;
import row.VehicleHolder;
import row.VehicleLongClickListener;
import row.WishlistClickListener;
import row.WishlistHolder;
import util.Strings;

public final class ItemAdapter extends ItemBinder {
    // 0 binds garage vehicles, 1 binds wishlist items
    public final int kind;
    /**
     * Held as a plain Fragment so both constructors can store their own fragment type.
     */
    public final Fragment fragment;

    public ItemAdapter(GarageFragment fragment) {
        kind = 0;
        this.fragment = fragment;
    }

    public ItemAdapter(WishlistFragment fragment) {
        kind = 1;
        this.fragment = fragment;
    }

    @Override
    public final ItemHolder createViewHolder(LayoutInflater inflater, RecyclerView parent) {
        // Every kind other than 0 takes the wishlist layout, so a value outside 0 and 1 would also
        // build a wishlist row.
        switch (this.kind) {
            case 0:
                View inflate = inflater.inflate(R.layout.list_item_vehicle, parent, false);
                return new VehicleHolder(inflate);
            default:
                View inflate2 = inflater.inflate(R.layout.list_wishlist, parent, false);
                return new WishlistHolder(inflate2);
        }
    }

    @Override
    public final void bind(ItemHolder viewHolder, Object obj) {
        switch (this.kind) {
            case 0:
                VehicleHolder vehicleHolder = (VehicleHolder) viewHolder;
                Vehicle vehicle = (Vehicle) obj;
                // For year "2015", make "M" and model "X" the title starts as "2015 M X".
                StringBuilder title = new StringBuilder();
                title.append(vehicle.year);
                title.append(" ");
                title.append(vehicle.make);
                title.append(" ");
                title.append(vehicle.model);
                String vehicleModel = title.toString();
                TextView tvVehicleModel = vehicleHolder.titleText;
                tvVehicleModel.setText(vehicleModel);
                String submodel = vehicle.submodel;
                View view = vehicleHolder.contentView;
                view.setOnClickListener(new VehicleClickListener(0, this, vehicleHolder, vehicle));
                view.setOnLongClickListener(new VehicleLongClickListener(this, vehicleHolder, vehicle));
                // Parts of length 0 or 1 are skipped: submodel "LX" appends " LX" giving "2015 M X
                // LX", while "" or "-" adds nothing. submodel, bodyType and qualifier must be
                // non-null for these length checks.
                if (submodel.length() > 1) {
                    // Because submodel is a String, the char is concatenated as text rather than
                    // added as a number.
                    tvVehicleModel.append(' ' + submodel);
                }
                String bodyType = vehicle.bodyType;
                if (bodyType.length() > 1) {
                    bodyType = ' ' + bodyType;
                    tvVehicleModel.append(bodyType);
                }
                String qualifier = vehicle.qualifier;
                if (qualifier.length() > 1) {
                    qualifier = ' ' + qualifier;
                    tvVehicleModel.append(qualifier);
                }
                // The action view gets its own listener with code 2, apart from the click and
                // long-click set on contentView.
                ItemActionListener actionListener = new ItemActionListener(2, vehicleHolder, vehicle);
                View view2 = vehicleHolder.actionView;
                view2.setOnClickListener(actionListener);
                return;
            default:
                WishlistHolder wishlistHolder = (WishlistHolder) viewHolder;
                WishlistItem wishlistItem = (WishlistItem) obj;
                wishlistHolder.brandText.setText(wishlistItem.brand);
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps upper-casing the same whatever the device language is.
                String upperCase = wishlistItem.model.toUpperCase(locale);
                wishlistHolder.modelText.setText(upperCase);
                String upperCase2 = wishlistItem.bulbType.toUpperCase(locale);
                wishlistHolder.typeText.setText(upperCase2);
                wishlistHolder.descriptionText.setText(wishlistItem.description);
                wishlistHolder.itemView.setOnClickListener(new WishlistClickListener(this, wishlistHolder, wishlistItem, 0));
                wishlistHolder.detailsView.setOnClickListener(new WishlistClickListener(this, wishlistHolder, wishlistItem, 1));
                // An icon is shown only when its link starts with "http", which also covers
                // "https"; otherwise GONE hides it and frees its space. Both branches set
                // visibility because a recycled row may still show the previous item's icon.
                if (Strings.startsWith(wishlistItem.buyUrl, "http", false)) {
                    wishlistHolder.buyIcon.setVisibility(View.VISIBLE);
                    wishlistHolder.buyIcon.setOnClickListener(new LinkClickListener(wishlistItem, 3));
                } else {
                    wishlistHolder.buyIcon.setVisibility(View.GONE);
                }
                if (Strings.startsWith(wishlistItem.siteUrl, "http", false)) {
                    wishlistHolder.siteIcon.setVisibility(View.VISIBLE);
                    wishlistHolder.siteIcon.setOnClickListener(new LinkClickListener(wishlistItem, 4));
                } else {
                    wishlistHolder.siteIcon.setVisibility(View.GONE);
                }
                // Favorites are looked up by product id with "pid-" removed, so "pid-123" is
                // checked as "123".
                if (AppState.getDatabase().isFavorite(Strings.replace(wishlistItem.productId, "pid-", ""))) {
                    wishlistHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_red_36dp);
                } else {
                    wishlistHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_red_36dp);
                }
                // The heart image is set on every bind above, so a recycled row never keeps the
                // previous item's favorite state before this listener is attached.
                wishlistHolder.favoriteIcon.setOnClickListener(new WishlistClickListener(wishlistItem, wishlistHolder, this));
                // Picasso loads asynchronously, and a new request into the same ImageView replaces
                // any earlier one for that view.
                Picasso.get().load(wishlistItem.imageUrl).into(wishlistHolder.productImage);
                return;
        }
    }
}
