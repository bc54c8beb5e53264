/*
 * Declares the binding for a row that shows one ServiceRemark. It has two bindable variables: the
 * remark and the Context used to format its creation date. Getters return the protected fields as
 * last set. Setters are abstract, so the concrete binding can flag them dirty and request a
 * rebind. The static inflate and bind overloads load or wrap the list_content_remark layout, using
 * the default DataBindingComponent when none is passed.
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
import com.lanretro.smartcitymanager.model.ServiceRemark;

public abstract class ListContentRemarkBinding extends ViewDataBinding {
  @Bindable
  protected Context mContext;

  @Bindable
  protected ServiceRemark mServiceRemark;

  /**
   * Passes no view fields up, because the concrete binding holds every view of this layout
   * privately.
   */
  protected ListContentRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that a new context also marks the date text for reformatting, not just stores the
   * value.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * Abstract for the same reason: a new remark has to flag every text as dirty and request a
   * rebind.
   */
  public abstract void setServiceRemark(@Nullable ServiceRemark serviceRemark);

  @Nullable
  public ServiceRemark getServiceRemark() {
    return mServiceRemark;
  }

  @NonNull
  public static ListContentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches the
    // row later.
    return ViewDataBinding.<ListContentRemarkBinding>inflateInternal(inflater, R.layout.list_content_remark, root, attachToRoot, component);
  }

  @NonNull
  public static ListContentRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters declared on the layout's root element are not
    // applied.
    return ViewDataBinding.<ListContentRemarkBinding>inflateInternal(inflater, R.layout.list_content_remark, null, false, component);
  }

  public static ListContentRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContentRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from list_content_remark instead of inflating a new one.
    return (ListContentRemarkBinding)bind(component, view, R.layout.list_content_remark);
  }
}
