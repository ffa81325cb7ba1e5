/*
 * Opens a wishlist item's link in whichever app handles a view intent for that URL.
 */
package action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.WishlistItem;

// 3 opens the buy URL, 4 the site URL
public final class LinkClickListener implements View.OnClickListener {
    public final WishlistItem item;
    public final int kind;

    public LinkClickListener(WishlistItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    /**
     * Also used by the row listener to open the home URL.
     */
    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 3 opens the site URL, not only 4.
        open(view.getContext(), kind == 3 ? item.buyUrl : item.siteUrl);
    }
}
