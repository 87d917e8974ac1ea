/*
 * Keeps a row's data binding and gives its root view to RecyclerView, so AdapterRecyclerView can
 * bind each new item into the same views.
 */
package dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    ViewDataBinding itemBinding;

    public ItemViewHolder(ViewDataBinding itemBinding) {
        super(itemBinding.getRoot());

        this.itemBinding = itemBinding;
    }

    public ViewDataBinding getBinding() {
        return itemBinding;
    }
}
