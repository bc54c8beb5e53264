/*
 * Holds the two text views of a container list row, plus the two values that row binds: a context
 * and a Container2 instance. inflate and bind hand the list_content_container layout to the data
 * binding library. Setting values is left to the subclass, which stores them in the protected
 * fields. Each getter returns what was last stored, or null before that.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.Container2;

public abstract class ListContentContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView serial;

  @Bindable
  protected Context mContext;

  @Bindable
  protected Container2 mContainer;

  /**
   * Stores the name and serial views passed in by a subclass. The local field count goes to the
   * superclass unchanged.
   */
  protected ListContentContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, TextView serial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.serial = serial;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * This is abstract so the subclass can mark the row for refresh. getContainer reads the field
   * this setter writes.
   */
  public abstract void setContainer(@Nullable Container2 container);

  @Nullable
  public Container2 getContainer() {
    return mContainer;
  }

  /**
   * Passing the parent with attachToRoot false gives the row's root view the parent's layout
   * parameters while leaving attachment to the caller.
   */
  @NonNull
  public static ListContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListContentContainerBinding>inflateInternal(inflater, R.layout.list_content_container, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so the row's root gets no layout parameters from a parent.
   */
  @NonNull
  public static ListContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListContentContainerBinding>inflateInternal(inflater, R.layout.list_content_container, null, false, component);
  }

  public static ListContentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses an existing view inflated from this layout, and casts the library's result to this
   * binding type.
   */
  @Deprecated
  public static ListContentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListContentContainerBinding)bind(component, view, R.layout.list_content_container);
  }
}
