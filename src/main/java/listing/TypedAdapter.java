/*
 * A RecyclerView adapter for several row kinds. Each item's class selects a binder through two
 * parallel lists, and that binder's index serves as the view type, both when rows are created and
 * when they are bound.
 */
package listing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import recycler.ItemHolder;

// Binds each item through the ItemBinder registered for its class.
public final class TypedAdapter extends RecyclerView.Adapter<ItemHolder> {
    public List items;
    /**
     * Kept in step with binders by register; one index in both lists is one view type.
     */
    private final ArrayList<Class<?>> classes = new ArrayList<>();
    private final ArrayList<ItemBinder> binders = new ArrayList<>();

    public TypedAdapter(int capacity) {
        items = new ArrayList(capacity);
    }

    public void register(Class<?> itemClass, ItemBinder binder) {
        classes.add(itemClass);
        binders.add(binder);
    }

    public void setItems(List items) {
        // Only swaps the reference; the caller must call notifyChanged afterwards, as the search
        // does.
        this.items = items;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the exact class, so subclasses of a registered class are not found and an
        // unregistered class gives -1; with a class registered twice the first binder wins.
        return classes.indexOf(items.get(position).getClass());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent here is the RecyclerView itself, hence the cast.
        return binders.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        binders.get(holder.getItemViewType()).bind(holder, items.get(position));
    }
}
