/*
 * Typed access to the proggress_view layout: each inflate or bind call produces a
 * ProggressViewBinding for that layout id. The overloads that take no component fill in
 * DataBindingUtil's default and delegate to the deprecated component-taking overloads. Those
 * overloads call ViewDataBinding.inflateInternal or bind. Passing a root with attachToRoot true
 * adds the new view to that parent.
 */
package dev.galrolor.miband_watchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dev.galrolor.miband_watchface.R;

public abstract class ProggressViewBinding extends ViewDataBinding {
  protected ProggressViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ProggressViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProggressViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProggressViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProggressViewBinding>inflateInternal(inflater, R.layout.proggress_view, root, attachToRoot, component);
  }

  @Deprecated
  public static ProggressViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ProggressViewBinding>inflateInternal(inflater, R.layout.proggress_view, null, false, component);
  }

  public static ProggressViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProggressViewBinding bind(View view, Object component) {
    // The cast narrows the general binding the library returns for proggress_view to this class.
    return (ProggressViewBinding)bind(component, view, R.layout.proggress_view);
  }
}
