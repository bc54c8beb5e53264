/*
 * Declares the typed view fields of the route layout and the static ways to create its binding.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call inflateInternal with R.layout.fragment_route. bind does the
 * same for a view that is already inflated. The final fields are set once by the subclass
 * constructor and keep the views found at that time.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.here.android.mpa.mapping.MapView;
import com.lanretro.smartcitymanager.R;

/**
 * Typed holder for the fragment_route layout: toolbar, distance line, map and the loading overlay
 * with its bar and text.
 */
public abstract class FragmentRouteBinding extends ViewDataBinding {
  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final LinearLayout loadingWrapper;

  @NonNull
  public final MapView map;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observables the subclass watches; it goes straight to
   * ViewDataBinding.
   */
  protected FragmentRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView distanceTextView, ProgressBar loadingBar, TextView loadingTextView,
      LinearLayout loadingWrapper, MapView map, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceTextView = distanceTextView;
    this.loadingBar = loadingBar;
    this.loadingTextView = loadingTextView;
    this.loadingWrapper = loadingWrapper;
    this.map = map;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteBinding>inflateInternal(inflater, R.layout.fragment_route, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<FragmentRouteBinding>inflateInternal(inflater, R.layout.fragment_route, null, false, component);
  }

  public static FragmentRouteBinding bind(@NonNull View view) {
    // bind expects the root view of a fragment_route layout that still carries its binding tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that is created, which is why the cast to this type
    // holds for a matching view.
    return (FragmentRouteBinding)bind(component, view, R.layout.fragment_route);
  }
}
