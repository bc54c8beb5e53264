/*
 * Declares the detail screen's view fields and six bindable variables (context, container,
 * userInfo and three visibility ints), with getters here and abstract setters. Callers inflate or
 * bind through the static methods, which resolve against R.layout.fragment_container_detail, and
 * then call the setters. The concrete subclass stores each value, marks it dirty and schedules a
 * rebind. The protected m-fields are shared state: setters write them, and the subclass reads them
 * during its binding pass. Views such as routeButton, servicesButton, fabButton and map are only
 * exposed here, so callers wire them up themselves.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.here.android.mpa.mapping.MapView;
import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.Container2;
import com.lanretro.smartcitymanager.model.UserInfo;
import com.lanretro.smartcitymanager.util.WarningView;

/**
 * Typed holder for the fragment_container_detail layout: the container's map, data and states, the
 * controls that open its other screens, and the visibility switches for products with and without
 * their own mechanics.
 */
public abstract class FragmentContainerDetailBinding extends ViewDataBinding {
  /**
   * The bound address text. The subclass also sets its clickable state from userInfo's address
   * permission.
   */
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fabButton;

  /**
   * Clickable only when userInfo allows editing the installation date. A null userInfo leaves it
   * not clickable.
   */
  @NonNull
  public final TextView installationDateTextView;

  @NonNull
  public final MapView map;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Visibility comes from openContainerVisibility.
   */
  @NonNull
  public final Button openContainerButton;

  /**
   * Visibility comes from reverseVisibility.
   */
  @NonNull
  public final Button reportEmptyingButton;

  @NonNull
  public final Button routeButton;

  @NonNull
  public final Button servicesButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WarningView warningView;

  /**
   * Used for resources and locale when statuses and dates are derived. While it is null, the three
   * date texts stay empty.
   */
  @Bindable
  protected Context mContext;

  /**
   * Source of every text and status icon on the screen. While it is null, all of them are cleared.
   */
  @Bindable
  protected Container2 mContainer;

  /**
   * Supplies the two edit permissions. Null means neither text is clickable.
   */
  @Bindable
  protected UserInfo mUserInfo;

  /**
   * Passed to View.setVisibility on the row holding the solar and lock icons, so it should be
   * View.VISIBLE, INVISIBLE or GONE.
   */
  @Bindable
  protected int mVisibility;

  /**
   * Applied to the emptying report button. It is separate from mVisibility, so the caller sets the
   * opposite value itself.
   */
  @Bindable
  protected int mReverseVisibility;

  /**
   * Applied to the open-container button only.
   */
  @Bindable
  protected int mOpenContainerVisibility;

  protected FragmentContainerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTextView, AppBarLayout appBar, FloatingActionButton fabButton,
      TextView installationDateTextView, MapView map, NestedScrollView nestedScrollView,
      Button openContainerButton, Button reportEmptyingButton, Button routeButton,
      Button servicesButton, Toolbar toolbar, WarningView warningView) {
    // The local field count is passed up unchanged; the subclass passes 0, so no observable is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.appBar = appBar;
    this.fabButton = fabButton;
    this.installationDateTextView = installationDateTextView;
    this.map = map;
    this.nestedScrollView = nestedScrollView;
    this.openContainerButton = openContainerButton;
    this.reportEmptyingButton = reportEmptyingButton;
    this.routeButton = routeButton;
    this.servicesButton = servicesButton;
    this.toolbar = toolbar;
    this.warningView = warningView;
  }

  /**
   * Implementations mark the context dirty and schedule a rebind; views update on the next pass,
   * not during this call.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * Implementations store the reference. Changes made inside the object later are not seen until
   * it is set again or the binding is invalidated.
   */
  public abstract void setContainer(@Nullable Container2 container);

  @Nullable
  public Container2 getContainer() {
    return mContainer;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * The int is not checked here; it goes straight to View.setVisibility during the next pass.
   */
  public abstract void setVisibility(int visibility);

  public int getVisibility() {
    return mVisibility;
  }

  public abstract void setReverseVisibility(int reverseVisibility);

  public int getReverseVisibility() {
    return mReverseVisibility;
  }

  public abstract void setOpenContainerVisibility(int openContainerVisibility);

  public int getOpenContainerVisibility() {
    return mOpenContainerVisibility;
  }

  @NonNull
  public static FragmentContainerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the detail layout and returns the binding attached to its root. With attachToRoot
    // true, the view is also added to root.
    return ViewDataBinding.<FragmentContainerDetailBinding>inflateInternal(inflater, R.layout.fragment_container_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached until the caller adds it.
    return ViewDataBinding.<FragmentContainerDetailBinding>inflateInternal(inflater, R.layout.fragment_container_detail, null, false, component);
  }

  public static FragmentContainerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_container_detail. The cast narrows the base return
    // type.
    return (FragmentContainerDetailBinding)bind(component, view, R.layout.fragment_container_detail);
  }
}
