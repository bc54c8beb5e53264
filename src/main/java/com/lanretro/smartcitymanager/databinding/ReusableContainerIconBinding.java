/*
 * Declares the typed binding for the reusable_container_icon layout: the status field the layout
 * reads, and static helpers that create an instance. The inflate overloads without a component
 * fill in DataBindingUtil's default component and forward to the overloads that take one, which
 * inflate the layout through inflateInternal. bind attaches to a view that is already inflated and
 * casts the result. Setting the status goes through the abstract setStatus, so the concrete
 * binding can schedule a redraw, while getStatus returns the last value given.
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
import com.lanretro.smartcitymanager.model.Container;

/**
 * Typed holder for the reusable_container_icon layout: an icon tinted in the colour of a
 * Container.Status above its text.
 */
public abstract class ReusableContainerIconBinding extends ViewDataBinding {
  @Bindable
  protected Container.Status mStatus;

  protected ReusableContainerIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStatus(@Nullable Container.Status status);

  @Nullable
  public Container.Status getStatus() {
    return mStatus;
  }

  @NonNull
  public static ReusableContainerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReusableContainerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReusableContainerIconBinding>inflateInternal(inflater, R.layout.reusable_container_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ReusableContainerIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated unattached, and the caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReusableContainerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReusableContainerIconBinding>inflateInternal(inflater, R.layout.reusable_container_icon, null, false, component);
  }

  public static ReusableContainerIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReusableContainerIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from reusable_container_icon.
    return (ReusableContainerIconBinding)bind(component, view, R.layout.reusable_container_icon);
  }
}
