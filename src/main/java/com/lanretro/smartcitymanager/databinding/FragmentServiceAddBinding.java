/*
 * Declares the typed fields and the four bindable variables of the service-add layout, plus the
 * static inflate and bind entry points for R.layout.fragment_service_add. The getters return the
 * protected fields as they stand. The setters are abstract; in FragmentServiceAddBindingImpl they
 * store the value, and all except setContext also set a dirty bit and request a rebind. The
 * category spinner and the body field are written from the entry and report user edits back into
 * it. The photo section's visibility follows the entry and the user.
 */
package com.lanretro.smartcitymanager.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretro.smartcitymanager.R;
import com.lanretro.smartcitymanager.model.ServiceCategory;
import com.lanretro.smartcitymanager.model.ServiceEntry;
import com.lanretro.smartcitymanager.model.UserInfo;

import java.util.ArrayList;

/**
 * Typed holder for the fragment_service_add layout: category choice and description bound both
 * ways to the new service entry, and the photo list, shown while the entry may get files.
 */
public abstract class FragmentServiceAddBinding extends ViewDataBinding {
  /**
   * The subclass writes edits in this field back into the entry's body.
   */
  @NonNull
  public final EditText bodyTextView;

  @NonNull
  public final AppCompatSpinner categorySpinner;

  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setContext is called. The subclass only stores it, so changing it starts no rebind.
   */
  @Bindable
  protected Context mContext;

  /**
   * Read together with the entry to decide whether the photo section shows.
   */
  @Bindable
  protected UserInfo mUserInfo;

  /**
   * Holds the same list object that was passed in, not a copy. Changes made to that list later are
   * not shown until setCategories is called again.
   */
  @Bindable
  protected ArrayList<ServiceCategory> mCategories;

  /**
   * Shared with the two inverse listeners, which write the chosen category and the body text into
   * it.
   */
  @Bindable
  protected ServiceEntry mServiceEntry;

  /**
   * Only the views are set here; the variables stay null until their setters run.
   */
  protected FragmentServiceAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText bodyTextView, AppCompatSpinner categorySpinner, RecyclerView imageListView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTextView = bodyTextView;
    this.categorySpinner = categorySpinner;
    this.imageListView = imageListView;
    this.toolbar = toolbar;
  }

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

  public abstract void setCategories(@Nullable ArrayList<ServiceCategory> categories);

  @Nullable
  public ArrayList<ServiceCategory> getCategories() {
    // Returns the field itself, so the caller gets the list the binding holds.
    return mCategories;
  }

  public abstract void setServiceEntry(@Nullable ServiceEntry serviceEntry);

  @Nullable
  public ServiceEntry getServiceEntry() {
    return mServiceEntry;
  }

  @NonNull
  public static FragmentServiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceAddBinding>inflateInternal(inflater, R.layout.fragment_service_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceAddBinding>inflateInternal(inflater, R.layout.fragment_service_add, null, false, component);
  }

  public static FragmentServiceAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServiceAddBinding)bind(component, view, R.layout.fragment_service_add);
  }
}
