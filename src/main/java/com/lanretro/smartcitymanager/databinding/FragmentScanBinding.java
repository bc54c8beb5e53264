/*
 * Declares the scan screen's typed view fields and the static inflate and bind entry points for
 * R.layout.fragment_scan. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which do the work through ViewDataBinding.
 * The two fields are final and are set once by the subclass constructor.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanretro.smartcitymanager.R;

/**
 * Typed holder for the fragment_scan layout: the barcode scanner view and the torch button.
 */
public abstract class FragmentScanBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final DecoratedBarcodeView scanner;

  /**
   * The local field count is passed through unchanged; the subclass gives 0.
   */
  protected FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, DecoratedBarcodeView scanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.scanner = scanner;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only sized for it.
    return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the view unattached.
    return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, null, false, component);
  }

  public static FragmentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of a fragment_scan layout.
    return (FragmentScanBinding)bind(component, view, R.layout.fragment_scan);
  }
}
