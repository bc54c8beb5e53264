/*
 * Gives typed access to the fragment_outbox layout: an empty-message TextView, a RecyclerView and
 * a toolbar, with no bindable variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_outbox. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the ones that take a component are
 * marked @Deprecated.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretro.smartcitymanager.R;

public abstract class FragmentOutboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView mutationListView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the three views handed up by a subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentOutboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyMessage, RecyclerView mutationListView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.mutationListView = mutationListView;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOutboxBinding>inflateInternal(inflater, R.layout.fragment_outbox, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentOutboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOutboxBinding>inflateInternal(inflater, R.layout.fragment_outbox, null, false, component);
  }

  /**
   * Whatever binding is found for view under R.layout.fragment_outbox is cast to this type, so
   * view must be the root of that layout.
   */
  @NonNull
  public static FragmentOutboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOutboxBinding)bind(component, view, R.layout.fragment_outbox);
  }
}
