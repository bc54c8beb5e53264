/*
 * Declares the typed binding for the reusable_notification_toggle layout: a title string and a
 * nullable Boolean value. Each is set through an abstract setter that the concrete binding uses to
 * schedule a rebind. The inflate overloads without a component use DataBindingUtil's default
 * component and forward to the ones that take it, which inflate the layout through
 * inflateInternal. bind wraps an already inflated view and casts the result.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;

/**
 * Typed holder for the reusable_notification_toggle layout: one switch with its title. The value
 * is bound both ways, so the including layout can read a change back through getValue.
 */
public abstract class ReusableNotificationToggleBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mValue;

  protected ReusableNotificationToggleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable Boolean value);

  @Nullable
  public Boolean getValue() {
    // After the user flips the switch, this holds the new state, written back by the concrete
    // binding's inverse listener through setValue.
    return mValue;
  }

  @NonNull
  public static ReusableNotificationToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReusableNotificationToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReusableNotificationToggleBinding>inflateInternal(inflater, R.layout.reusable_notification_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static ReusableNotificationToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReusableNotificationToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReusableNotificationToggleBinding>inflateInternal(inflater, R.layout.reusable_notification_toggle, null, false, component);
  }

  public static ReusableNotificationToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReusableNotificationToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from reusable_notification_toggle.
    return (ReusableNotificationToggleBinding)bind(component, view, R.layout.reusable_notification_toggle);
  }
}
