/*
 * Abstract binding for watcface_list_item that holds its twelve child views in final fields,
 * assigned once in the constructor. The subclass that locates the views passes them to the
 * constructor in a fixed parameter order. The static inflate and bind methods give a typed binding
 * for that layout id. The overloads without a component use DataBindingUtil's default and end in
 * ViewDataBinding.inflateInternal or bind.
 */
package dev.galrolor.miband_watchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dev.galrolor.miband_watchface.R;

/**
 * Exposes the twelve views of R.layout.watcface_list_item as non-null final fields.
 */
public abstract class WatcfaceListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animationImg;

  @NonNull
  public final TextView binSizeTextView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateId;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView faforiteImage;

  @NonNull
  public final TextView hoursType;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView langFlag;

  @NonNull
  public final TextView newLabel;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. A caller must pass each view in its matching slot. For example, the Impl passes
   * bindings[12] first, and that entry comes from R.id.animationImg, so it lands in animationImg.
   */
  @SuppressWarnings("deprecation")
  protected WatcfaceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView animationImg, @NonNull TextView binSizeTextView, @NonNull TextView count, @NonNull TextView date,
        @NonNull TextView dateId, @NonNull ImageView downloadIcon, @NonNull ImageView faforiteImage,
        @NonNull TextView hoursType, @NonNull ImageView imageView, @NonNull ImageView imageView3,
        @NonNull TextView langFlag, @NonNull TextView newLabel) {
    super(_bindingComponent, _root, _localFieldCount);
      this.animationImg = animationImg;
      this.binSizeTextView = binSizeTextView;
      this.count = count;
      this.date = date;
      this.dateId = dateId;
      this.downloadIcon = downloadIcon;
      this.faforiteImage = faforiteImage;
      this.hoursType = hoursType;
      this.imageView = imageView;
      this.imageView3 = imageView3;
      this.langFlag = langFlag;
      this.newLabel = newLabel;
  }

  public static WatcfaceListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WatcfaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatcfaceListItemBinding inflate(LayoutInflater inflater, Object component) {
    // Unlike the other two layout bindings, this overload routes through the four-argument
    // overload with a null root and attachToRoot false, which gives the same detached inflation.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static WatcfaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<WatcfaceListItemBinding>inflateInternal(inflater, R.layout.watcface_list_item, root, attachToRoot, component);
  }

  public static WatcfaceListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatcfaceListItemBinding bind(View view, Object component) {
    // Narrows the library's result for watcface_list_item to this class, so callers reach the view
    // fields directly.
    return (WatcfaceListItemBinding)bind(component, view, R.layout.watcface_list_item);
  }
}
