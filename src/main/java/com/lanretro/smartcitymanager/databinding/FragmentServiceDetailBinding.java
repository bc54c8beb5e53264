/*
 * Holds typed references to the views of the service detail layout and the three values that
 * layout displays: a service entry, the user viewing it, and a context. Callers get an instance
 * from the static inflate or bind methods, which pass the layout resource to the data binding
 * library. They then assign values through the abstract setters, and the subclass stores those
 * values in the protected fields and refreshes the views. Each getter returns whatever the last
 * setter stored, so it returns null until that setter has run.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.ServiceEntry;
import com.lanretro.smartcitymanager.model.UserInfo;

public abstract class FragmentServiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView remarkListView;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Context mContext;

  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected ServiceEntry mServiceEntry;

  /**
   * Receives views that were already located in the inflated hierarchy and keeps them in final
   * fields. The _localFieldCount argument is passed unchanged to the superclass.
   */
  protected FragmentServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView emptyMessage, FloatingActionButton fabButton,
      RecyclerView imageListView, NestedScrollView nestedScrollView, RecyclerView remarkListView,
      TextView stateTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyMessage = emptyMessage;
    this.fabButton = fabButton;
    this.imageListView = imageListView;
    this.nestedScrollView = nestedScrollView;
    this.remarkListView = remarkListView;
    this.stateTextView = stateTextView;
    this.toolbar = toolbar;
  }

  /**
   * This is abstract so the subclass can record which value changed and schedule a rebind. The
   * field it writes is the one getContext returns.
   */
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

  public abstract void setServiceEntry(@Nullable ServiceEntry serviceEntry);

  @Nullable
  public ServiceEntry getServiceEntry() {
    return mServiceEntry;
  }

  /**
   * Inflates with the default binding component. With attachToRoot false, root only supplies
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal together with the fixed layout id. Each inflate
   * overload ends up either here or in the null-root variant below.
   */
  @NonNull
  @Deprecated
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceDetailBinding>inflateInternal(inflater, R.layout.fragment_service_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a parent until it is added somewhere.
   */
  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceDetailBinding>inflateInternal(inflater, R.layout.fragment_service_detail, null, false, component);
  }

  /**
   * Wraps an existing view hierarchy inflated from this layout instead of inflating a new one.
   */
  public static FragmentServiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServiceDetailBinding)bind(component, view, R.layout.fragment_service_detail);
  }
}
