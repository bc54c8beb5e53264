/*
 * Gives a fragment typed access to the remark layout's text field and toolbar. It also holds the
 * layout's two variables: a Context and the ServiceRemark being edited. The variables change only
 * through the abstract setters, so the subclass can react to each change, and the getters return
 * whatever was last set, or null before that. The inflate methods build the tree from
 * fragment_remark_add, and the bind methods wrap a tree already inflated from it.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.ServiceRemark;

/**
 * Typed holder for the fragment_remark_add layout: the toolbar and the remark field, bound both
 * ways to the remark's note.
 */
public abstract class FragmentRemarkAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText remarkTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setContext is called, and read back through getContext.
   */
  @Bindable
  protected Context mContext;

  /**
   * Null until setServiceRemark is called. The subclass reads the note from here on each rebind
   * pass.
   */
  @Bindable
  protected ServiceRemark mServiceRemark;

  /**
   * The local field count tells the base class how many observable fields it must track.
   */
  protected FragmentRemarkAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText remarkTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkTextView = remarkTextView;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides whether this change causes a rebind.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * The subclass must store the remark here and mark the binding for a rebind, so the field shows
   * the new note.
   */
  public abstract void setServiceRemark(@Nullable ServiceRemark serviceRemark);

  @Nullable
  public ServiceRemark getServiceRemark() {
    return mServiceRemark;
  }

  @NonNull
  public static FragmentRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the
    // returned view itself.
    return ViewDataBinding.<FragmentRemarkAddBinding>inflateInternal(inflater, R.layout.fragment_remark_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemarkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentRemarkAddBinding>inflateInternal(inflater, R.layout.fragment_remark_add, null, false, component);
  }

  public static FragmentRemarkAddBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from fragment_remark_add.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemarkAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemarkAddBinding)bind(component, view, R.layout.fragment_remark_add);
  }
}
