/*
 * Declares the view fields and factory methods of the binding for the
 * fragment_container_address_edit layout; FragmentContainerAddressEditBindingImpl supplies the
 * views and writes the address into them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_container_address_edit. The bind
 * overloads pass an already inflated view to the binding runtime under that same layout id.
 */
package com.lanretro.smartcitymanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.Address;

/**
 * Typed holder for the fragment_container_address_edit layout: the toolbar and four text fields
 * bound both ways to the address's street, number, postal code and city.
 */
public abstract class FragmentContainerAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final EditText numberEditText;

  @NonNull
  public final EditText streetEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText zipEditText;

  /**
   * The address last passed to setAddress, and null before the first call. Through BR.address,
   * observers of this binding hear when it is replaced.
   */
  @Bindable
  protected Address mAddress;

  /**
   * Called only by the Impl class with the views it found in the inflated layout. The fields are
   * final, so the same views stay in place for the life of the binding.
   */
  protected FragmentContainerAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText cityEditText, EditText numberEditText, EditText streetEditText, Toolbar toolbar,
      EditText zipEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityEditText = cityEditText;
    this.numberEditText = numberEditText;
    this.streetEditText = streetEditText;
    this.toolbar = toolbar;
    this.zipEditText = zipEditText;
  }

  /**
   * The Impl class stores the address, marks it dirty and schedules a rebind, so the text fields
   * show the new values on the next pass.
   */
  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    return mAddress;
  }

  @NonNull
  public static FragmentContainerAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed Object and is forwarded unchanged to inflateInternal.
    return ViewDataBinding.<FragmentContainerAddressEditBinding>inflateInternal(inflater, R.layout.fragment_container_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerAddressEditBinding>inflateInternal(inflater, R.layout.fragment_container_address_edit, null, false, component);
  }

  /**
   * The view must be the root of this layout and still carry its tag. The mapper chooses the class
   * by that tag and throws if the tag is missing or unknown.
   */
  public static FragmentContainerAddressEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContainerAddressEditBinding)bind(component, view, R.layout.fragment_container_address_edit);
  }
}
