/*
 * Declares the binding for the list_content_image layout, which exposes one RoundedImageView and
 * has no variables. The inflate overloads all end in ViewDataBinding.inflateInternal with that
 * layout id. The bind overloads wrap a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.util.RoundedImageView;

public abstract class ListContentImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  /**
   * The image view is supplied by the concrete binding, which finds it in the inflated tree.
   */
  protected ListContentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ListContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListContentImageBinding>inflateInternal(inflater, R.layout.list_content_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters declared on the layout's root element are not
    // applied. Use the root-taking overload when the view goes into a ViewGroup.
    return ViewDataBinding.<ListContentImageBinding>inflateInternal(inflater, R.layout.list_content_image, null, false, component);
  }

  public static ListContentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view tree instead of inflating a new one, and casts the result to
    // this binding type.
    return (ListContentImageBinding)bind(component, view, R.layout.list_content_image);
  }
}
