/*
 * Entry points that inflate or bind the my_custom_progress_item layout and return it typed as this
 * abstract binding. The non-deprecated inflate overloads and bind(View) supply DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads do the work through
 * ViewDataBinding.inflateInternal or bind, using the layout id. The single-argument inflate
 * creates the view with no parent and leaves it detached.
 */
package dev.galrolor.miband_watchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dev.galrolor.miband_watchface.R;

public abstract class MyCustomProgressItemBinding extends ViewDataBinding {
  protected MyCustomProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static MyCustomProgressItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MyCustomProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCustomProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<MyCustomProgressItemBinding>inflateInternal(inflater, R.layout.my_custom_progress_item, root, attachToRoot, component);
  }

  @Deprecated
  public static MyCustomProgressItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<MyCustomProgressItemBinding>inflateInternal(inflater, R.layout.my_custom_progress_item, null, false, component);
  }

  public static MyCustomProgressItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCustomProgressItemBinding bind(View view, Object component) {
    // The library's bind returns a general ViewDataBinding, so this cast narrows it to this type
    // for the caller.
    return (MyCustomProgressItemBinding)bind(component, view, R.layout.my_custom_progress_item);
  }
}
