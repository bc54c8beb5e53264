/*
 * Declares the service list screen's typed view fields and the static inflate and bind entry
 * points for R.layout.fragment_service. Overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones, which call into ViewDataBinding. The fields are final
 * and are set once by the subclass constructor. Unlike the other fields, detailFragment may be
 * null, so code that uses the detail pane has to check it first.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.util.WarningView;

/**
 * Typed holder for the fragment_service layout: toolbar, pull-to-refresh list, warning view and,
 * in the wide layout only, the detail pane.
 */
public abstract class FragmentServiceBinding extends ViewDataBinding {
  @Nullable
  public final FrameLayout detailFragment;

  @NonNull
  public final RecyclerView serviceEntryListView;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WarningView warningView;

  /**
   * detailFragment may arrive as null; the other views are expected to be non-null.
   */
  protected FragmentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailFragment, RecyclerView serviceEntryListView, SwipeRefreshLayout swipeView,
      Toolbar toolbar, WarningView warningView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailFragment = detailFragment;
    this.serviceEntryListView = serviceEntryListView;
    this.swipeView = swipeView;
    this.toolbar = toolbar;
    this.warningView = warningView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root still supplies the layout parameters.
    return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, null, false, component);
  }

  public static FragmentServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view is the root of a fragment_service layout.
    return (FragmentServiceBinding)bind(component, view, R.layout.fragment_service);
  }
}
