package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.automotive.mtools.R;

import java.util.ArrayList;

import app.AppState;
import listing.TypedAdapter;
import model.WishlistItem;
import refresh.RefreshListener;

/**
 * Shows favorites from the app database. The adapter is created in onStart and filled in onResume.
 */
public final class WishlistFragment extends Fragment {
    public static final int defaultType;
    public TypedAdapter wishlistAdapter;
    public ArrayList wishlist = new ArrayList();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    static {
        defaultType = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is reloaded from the database each time onResume runs, replacing the previous
        // contents.
        this.wishlist = AppState.getDatabase().getFavorites();
        // An empty wishlist is filled with sample products
        if (this.wishlist.size() == 0) {
            // Sample ids keep the "pid-" prefix, which ItemAdapter strips before its favorite
            // lookup.
            this.wishlist.add(new WishlistItem("pid-20212", "Acmelite", "Bullet B4", "H11", "World's First 4-Color LED Bulb", "World's First 4-Color LED Bulb", 3, "https://www.acmelite.example", "https://www.acmelite.example/shop", "http://go.acmelite.example/amzB4H11", "https://www.acmelite.example/wp-content/uploads/2019/01/Acmelite-Bullet-Series-B4-H11-1.jpg"));
            this.wishlist.add(new WishlistItem("pid-22074", "Acmelite", "Bullet B1", "H11", "World's Minimal Bullet LED Bulb", "World's Minimal Bullet LED Bulb", 3, "https://www.acmelite.example", "https://www.acmelite.example/shop", "http://go.acmelite.example/amzB1H11", "https://www.acmelite.example/wp-content/uploads/2020/09/B1-H11-Main.jpg"));
            this.wishlist.add(new WishlistItem("pid-45536", "Acmelite", "RGB PRO", "H11", "World's Brightest LED Bulb with RGB DRL", "World's Brightest LED Bulb with RGB DRL", 3, "https://www.acmelite.example", "https://www.acmelite.example/shop", "", "https://www.acmelite.example/wp-content/uploads/2020/07/RGB-PRO-H11-1.jpg"));
        }
        // getWishlistAdapter returns the adapter created in onStart. If onResume ran before
        // onStart, this would be null.
        getWishlistAdapter().setItems(this.wishlist);
        getWishlistAdapter().notifyChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wishlist, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        RecyclerView _recyclerView = this.recyclerView;
        // The host activity is read but not used
        Object host = getHost();
        if (host != null) {
            FragmentActivity activity = getActivity();
        }
        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made each time onStart runs, so items only appear after the next
        // onResume.
        this.wishlistAdapter = new TypedAdapter(0);
        RecyclerView it = this.recyclerView;
        it.setAdapter(getWishlistAdapter());

        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, 4));

        // Wishlist rows bind through an ItemAdapter of kind 1.
        getWishlistAdapter().register(WishlistItem.class, new ItemAdapter(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated only looks up the views. onStart uses both of them, so onViewCreated
        // must run first.
        RecyclerView foundRecyclerView = view.findViewById(R.id.rv_wishlist);
        this.recyclerView = foundRecyclerView;
        SwipeRefreshLayout foundLayout = view.findViewById(R.id.swipeRefreshLayoutWishlist);
        this.swipeRefreshLayout = foundLayout;
    }

    public final TypedAdapter getWishlistAdapter() {
        return this.wishlistAdapter;
    }
}
