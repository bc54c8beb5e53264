/*
 * Exposes the views of the fragment_container layout as public final fields, with static inflate
 * and bind entry points that all end in ViewDataBinding's inflateInternal or bind, called with
 * R.layout.fragment_container. The object returned is one of the concrete subclasses. Each
 * subclass finds the views and passes them to the protected constructor.
 * FragmentContainerBindingImpl passes null for detailFragment, and
 * FragmentContainerBindingW900dpImpl passes the view it found.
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

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.util.WarningView;

/**
 * Typed holder for the fragment_container layout: the toolbar, the pane that holds the list or map
 * fragment, the warning view and, in the wide layout only, the detail pane.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {
  /**
   * Null whenever the binding is a FragmentContainerBindingImpl, so callers must check it before
   * placing a detail fragment in it.
   */
  @Nullable
  public final FrameLayout detailFragment;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WarningView warningView;

  /**
   * Only subclasses call this, handing over views they have already found. The fields are final,
   * so the same views stay bound for the binding's whole lifetime.
   */
  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailFragment, FrameLayout mainFragment, Toolbar toolbar,
      WarningView warningView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailFragment = detailFragment;
    this.mainFragment = mainFragment;
    this.toolbar = toolbar;
    this.warningView = warningView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: with true, the inflated root is added to root as a
    // child.
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, and its root layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, null, false, component);
  }

  public static FragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that was already inflated from this layout. The cast is
    // needed because the base bind returns a plain ViewDataBinding.
    return (FragmentContainerBinding)bind(component, view, R.layout.fragment_container);
  }
}
