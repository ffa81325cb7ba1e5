/*
 * Handles the pull-to-refresh gesture by rerunning the owning screen's own loading callback, then
 * hides the spinner.
 */
package refresh;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.GarageFragment;
import app.ui.WishlistFragment;

// 3 reads the garage again, 4 reloads the wishlist
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Fragment fragment;
    public final int kind;

    public RefreshListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // The kind picks the cast: 3 needs a GarageFragment and any other kind a WishlistFragment,
        // or the cast throws. The garage reload passes a null saved state.
        if (kind == 3) {
            GarageFragment garage = (GarageFragment) fragment;
            garage.onViewCreated(garage.requireView(), null);
            // The reload is synchronous, so the spinner can be cleared right after it.
            garage.swipeRefresh.setRefreshing(false);
        } else {
            WishlistFragment wishlist = (WishlistFragment) fragment;
            wishlist.onResume();
            wishlist.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
