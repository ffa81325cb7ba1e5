/*
 * Routes the taps on one wishlist row. The row opens the product's home URL and the details button
 * shows its title and description. The heart flips the favorite in the database and then binds the
 * row again.
 */
package row;

import android.app.AlertDialog;
import android.view.View;

import action.LinkClickListener;
import app.AppState;
import app.ui.ItemAdapter;
import model.WishlistItem;
import util.Strings;

// 0 opens the product page, 1 shows its details, 2 (the heart) toggles the favorite
public final class WishlistClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final WishlistHolder holder;
    public final WishlistItem item;
    public final int kind;

    public WishlistClickListener(ItemAdapter adapter, WishlistHolder holder, WishlistItem item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    public WishlistClickListener(WishlistItem item, WishlistHolder holder, ItemAdapter adapter) {
        // Heart shorthand: kind 2 with the arguments reordered.
        this(adapter, holder, item, 2);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                LinkClickListener.open(view.getContext(), item.homeUrl);
                return;
            case 1:
                new AlertDialog.Builder(view.getContext()).setTitle(item.title).setMessage(item.description).show();
                return;
            // Any kind other than 0 or 1 acts as the heart.
            default:
                // Binding again sets the heart from the table
                AppState.getDatabase().toggleFavorite(Strings.replace(item.productId, "pid-", ""), item);
                adapter.bind(holder, item);
        }
    }
}
