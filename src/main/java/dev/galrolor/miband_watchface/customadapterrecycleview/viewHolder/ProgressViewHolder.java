/*
 * RecyclerView holder built from any data binding: the binding's root view becomes the item view,
 * and the binding is kept in a package-visible field.
 */
package dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    ViewDataBinding progressBinding;

    public ProgressViewHolder(ViewDataBinding progressBinding) {
        super(progressBinding.getRoot());

        this.progressBinding = progressBinding;
    }
}
