/*
 * Declares the binding for a list row that shows one MutationQueue.Mutation. It holds a
 * ProgressBar field and two bindable variables: the Mutation and the Context used to build its
 * display text and icon. Getters read the protected fields directly. The setters are abstract, so
 * the concrete binding can mark its own dirty bits and schedule a rebind. The inflate and bind
 * overloads load or wrap the list_content_mutation layout, and those without a component use the
 * default one.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.api.MutationQueue;

public abstract class ListContentMutationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar spinner;

  @Bindable
  protected Context mContext;

  @Bindable
  protected MutationQueue.Mutation mMutation;

  protected ListContentMutationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  /**
   * Abstract so that setting the context also marks it dirty and requests a rebind, instead of
   * only storing it.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setMutation(@Nullable MutationQueue.Mutation mutation);

  @Nullable
  public MutationQueue.Mutation getMutation() {
    return mMutation;
  }

  @NonNull
  public static ListContentMutationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentMutationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated row.
    return ViewDataBinding.<ListContentMutationBinding>inflateInternal(inflater, R.layout.list_content_mutation, root, attachToRoot, component);
  }

  @NonNull
  public static ListContentMutationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentMutationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<ListContentMutationBinding>inflateInternal(inflater, R.layout.list_content_mutation, null, false, component);
  }

  public static ListContentMutationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContentMutationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated list_content_mutation view instead of inflating a new one.
    return (ListContentMutationBinding)bind(component, view, R.layout.list_content_mutation);
  }
}
