/*
 * Looks up a wishlist row's views once when the holder is made, so binding and the row listeners
 * only set or read them. The heart's image shows the favorite state after each bind. The details,
 * buy and site buttons are what the details and link listeners attach to.
 */
package row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.automotive.mtools.R;

import recycler.ItemHolder;

public final class WishlistHolder extends ItemHolder {
    public final TextView brandText, modelText, typeText, descriptionText;
    public final View detailsView, buyIcon, siteIcon;
    public final ImageView favoriteIcon, productImage;

    public WishlistHolder(View view) {
        super(view);
        brandText = view.findViewById(R.id.tv_brand);
        modelText = view.findViewById(R.id.tv_model);
        typeText = view.findViewById(R.id.tv_type);
        descriptionText = view.findViewById(R.id.tv_description);
        detailsView = view.findViewById(R.id.btn_details);
        buyIcon = view.findViewById(R.id.btn_buy);
        siteIcon = view.findViewById(R.id.btn_site);
        favoriteIcon = view.findViewById(R.id.iv_favorite);
        productImage = view.findViewById(R.id.iv_product);
    }
}
