/*
 * Gives a fragment typed access to the emptying report layout: a toolbar, a submit image button,
 * and six radio buttons named value0, value25, value50, value75, value100 and value125. It also
 * holds two layout variables, a Context and a UserInfo, which change only through the abstract
 * setters and return null from the getters until set. The inflate methods build the tree from
 * fragment_report_emptying, and the bind methods wrap a tree already inflated from it. Each path
 * returns the concrete subclass through the library's ViewDataBinding helpers.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.UserInfo;

/**
 * Typed holder for the fragment_report_emptying layout: the reporting user, six fill level choices
 * and the submit button.
 */
public abstract class FragmentReportEmptyingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton bottomSubmitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton value0;

  @NonNull
  public final RadioButton value100;

  @NonNull
  public final RadioButton value125;

  @NonNull
  public final RadioButton value25;

  @NonNull
  public final RadioButton value50;

  @NonNull
  public final RadioButton value75;

  /**
   * Null until setContext is called, and read back through getContext.
   */
  @Bindable
  protected Context mContext;

  /**
   * Null until setUserInfo is called, and read back through getUserInfo.
   */
  @Bindable
  protected UserInfo mUserInfo;

  /**
   * The radio buttons are taken in name order (value0, value100, value125, value25, value50,
   * value75), not in numeric order. A subclass that passes them numerically would put the wrong
   * button in each field. The local field count tells the base class how many observable fields it
   * must track.
   */
  protected FragmentReportEmptyingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton bottomSubmitButton, Toolbar toolbar, RadioButton value0, RadioButton value100,
      RadioButton value125, RadioButton value25, RadioButton value50, RadioButton value75) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSubmitButton = bottomSubmitButton;
    this.toolbar = toolbar;
    this.value0 = value0;
    this.value100 = value100;
    this.value125 = value125;
    this.value25 = value25;
    this.value50 = value50;
    this.value75 = value75;
  }

  /**
   * The subclass decides whether setting the context causes a rebind.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * The subclass must store the user info so getUserInfo can return it.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static FragmentReportEmptyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportEmptyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the
    // returned view itself.
    return ViewDataBinding.<FragmentReportEmptyingBinding>inflateInternal(inflater, R.layout.fragment_report_emptying, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportEmptyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportEmptyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentReportEmptyingBinding>inflateInternal(inflater, R.layout.fragment_report_emptying, null, false, component);
  }

  public static FragmentReportEmptyingBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from fragment_report_emptying.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportEmptyingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportEmptyingBinding)bind(component, view, R.layout.fragment_report_emptying);
  }
}
