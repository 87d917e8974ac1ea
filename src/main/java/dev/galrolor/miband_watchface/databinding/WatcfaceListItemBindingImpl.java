/*
 * Locates the twelve child views of watcface_list_item and hands them to the parent's constructor,
 * keeping the root ConstraintLayout for itself. A static table maps each view id to a slot in the
 * bindings array. mapBindings fills that array from the root, and the private constructor casts
 * each slot to the widget type of its field. There are no variables or observed fields. The dirty
 * flag is the only state: it is set to 1 by invalidateAll and to 0 by executeBindings, and
 * hasPendingBindings reads it.
 */
package dev.galrolor.miband_watchface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.galrolor.miband_watchface.R;

public class WatcfaceListItemBindingImpl extends WatcfaceListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        // Indices 1 to 12 must match the casts in the private constructor; 0 is the root.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.count, 3);
        sViewsWithIds.put(R.id.newLabel, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.hoursType, 6);
        sViewsWithIds.put(R.id.langFlag, 7);
        sViewsWithIds.put(R.id.dateId, 8);
        sViewsWithIds.put(R.id.faforiteImage, 9);
        sViewsWithIds.put(R.id.binSizeTextView, 10);
        sViewsWithIds.put(R.id.downloadIcon, 11);
        sViewsWithIds.put(R.id.animationImg, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WatcfaceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WatcfaceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type declared in the layout for that id. For example,
        // slot 10 comes from R.id.binSizeTextView and is cast to TextView for the binSizeTextView
        // parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 always holds the layout root, so the root must be a ConstraintLayout for this
        // cast.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view, so binding the same root again can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report returns false and never marks this
        // binding dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, because this layout declares no variables to
        // store.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
