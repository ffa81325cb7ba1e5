/*
 * TypedAdapter asks the binder registered for an item's class to inflate a row holder and then
 * fill it.
 */
package listing;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolder;

// Makes and binds the rows of one item class
public abstract class ItemBinder {
    public abstract ItemHolder createViewHolder(LayoutInflater inflater, RecyclerView parent);

    public abstract void bind(ItemHolder holder, Object item);
}
