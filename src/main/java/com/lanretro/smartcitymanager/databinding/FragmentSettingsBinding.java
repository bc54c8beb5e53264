/*
 * Exposes the settings screen's views (toolbar, scroll container and four buttons) together with
 * the values the layout shows: context, user, version name and version code. Instances come from
 * the static inflate and bind methods, which pass the settings layout resource to the data binding
 * library. Values go in through abstract setters; the subclass stores them in the protected fields
 * and schedules a refresh. Getters return the last stored value, which is null or 0 before any
 * setter has run.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.UserInfo;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button legalButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button mutationsButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Button notificationsButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Context mContext;

  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected String mVersionName;

  /**
   * This field is primitive, so it holds 0 rather than null until setVersionCode is called.
   */
  @Bindable
  protected int mVersionCode;

  /**
   * Views arrive in alphabetical field order, not layout order. A subclass must pass them in
   * exactly this sequence, because four of them share the Button type and a swap would compile
   * without error.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button legalButton, Button logoutButton, Button mutationsButton,
      NestedScrollView nestedScrollView, Button notificationsButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legalButton = legalButton;
    this.logoutButton = logoutButton;
    this.mutationsButton = mutationsButton;
    this.nestedScrollView = nestedScrollView;
    this.notificationsButton = notificationsButton;
    this.toolbar = toolbar;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setVersionName(@Nullable String versionName);

  @Nullable
  public String getVersionName() {
    return mVersionName;
  }

  /**
   * Because this takes an int, setting it through the generic setVariable call requires a non-null
   * Integer.
   */
  public abstract void setVersionCode(int versionCode);

  public int getVersionCode() {
    return mVersionCode;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters, and the caller then adds
   * the returned root view itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload still does the work for the single-argument inflate, with no parent
   * and no attachment.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps views already inflated from the settings layout rather than creating new ones, and casts
   * the result to this type.
   */
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
