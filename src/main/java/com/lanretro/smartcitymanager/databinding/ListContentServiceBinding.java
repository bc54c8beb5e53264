/*
 * Declares the binding for a row that shows one ServiceEntry. It holds two bindable variables, the
 * entry and a Context, but no view fields. Getters return the protected fields as last set, and
 * the setters are abstract, leaving dirty marking and rebinding to the concrete binding. The
 * inflate overloads create the list_content_service layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view already inflated from it.
 * Each overload uses the default DataBindingComponent when no component is passed.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.ServiceEntry;

public abstract class ListContentServiceBinding extends ViewDataBinding {
  @Bindable
  protected Context mContext;

  @Bindable
  protected ServiceEntry mServiceEntry;

  /**
   * Takes no view fields, so every view of this layout is found and kept by the concrete binding.
   */
  protected ListContentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that setting the context can also schedule a rebind, not only store the value.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * Abstract for the same reason as setContext; getServiceEntry just returns the last value
   * stored.
   */
  public abstract void setServiceEntry(@Nullable ServiceEntry serviceEntry);

  @Nullable
  public ServiceEntry getServiceEntry() {
    return mServiceEntry;
  }

  @NonNull
  public static ListContentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated row.
    return ViewDataBinding.<ListContentServiceBinding>inflateInternal(inflater, R.layout.list_content_service, root, attachToRoot, component);
  }

  @NonNull
  public static ListContentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<ListContentServiceBinding>inflateInternal(inflater, R.layout.list_content_service, null, false, component);
  }

  public static ListContentServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContentServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing list_content_service view instead of inflating a new one, and casts
    // the result to this type.
    return (ListContentServiceBinding)bind(component, view, R.layout.list_content_service);
  }
}
