package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;
import com.lanretro.smartcitymanager.R;

/**
 * Two-way binds the category choice and the description of a new ServiceEntry. The categories fill
 * the choice, and the photo list shows only while mayAddFiles(userInfo) allows files.
 */
public class FragmentServiceAddBindingImpl extends FragmentServiceAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 (category choice, description, photo section) are written in
        // executeBindings; the toolbar and the photo list only have ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.imageListView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private androidx.databinding.InverseBindingListener categorySpinnerselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of serviceEntry.serviceCategory
            //         is serviceEntry.setServiceCategory((ServiceCategory) callbackArg_0)
            java.lang.Object callbackArg_0 = com.lanretro.smartcitymanager.util.DataBindingAdaptersKt.getSelectedValue(categorySpinner);
            com.lanretro.smartcitymanager.model.ServiceEntry mServiceEntry = FragmentServiceAddBindingImpl.this.mServiceEntry;

            // Nothing is stored without a bound entry or a chosen category.
            if ((mServiceEntry) != (null) && (callbackArg_0) != (null)) {

                mServiceEntry.setServiceCategory(((com.lanretro.smartcitymanager.model.ServiceCategory) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener bodyTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of serviceEntry.body
            //         is serviceEntry.setBody((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bodyTextView);
            com.lanretro.smartcitymanager.model.ServiceEntry mServiceEntry = FragmentServiceAddBindingImpl.this.mServiceEntry;

            if ((mServiceEntry) != (null)) {

                mServiceEntry.setBody(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentServiceAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentServiceAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.bodyTextView.setTag(null);
        this.categorySpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variables userInfo, categories, serviceEntry and context belong to this
        // layout. Any other id returns false.
        if (BR.userInfo == variableId) {
            setUserInfo((com.lanretro.smartcitymanager.model.UserInfo) variable);
        }
        else if (BR.categories == variableId) {
            setCategories((java.util.ArrayList<com.lanretro.smartcitymanager.model.ServiceCategory>) variable);
        }
        else if (BR.serviceEntry == variableId) {
            setServiceEntry((com.lanretro.smartcitymanager.model.ServiceEntry) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.lanretro.smartcitymanager.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setCategories(@Nullable java.util.ArrayList<com.lanretro.smartcitymanager.model.ServiceCategory> Categories) {
        this.mCategories = Categories;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.categories);
        super.requestRebind();
    }
    @Override
    public void setServiceEntry(@Nullable com.lanretro.smartcitymanager.model.ServiceEntry ServiceEntry) {
        this.mServiceEntry = ServiceEntry;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.serviceEntry);
        super.requestRebind();
    }
    /**
     * No expression reads context, so this only stores it.
     */
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanretro.smartcitymanager.model.UserInfo mUserInfo = this.mUserInfo;
        java.util.ArrayList<com.lanretro.smartcitymanager.model.ServiceCategory> mCategories = this.mCategories;
        com.lanretro.smartcitymanager.model.ServiceEntry mServiceEntry = this.mServiceEntry;
        com.lanretro.smartcitymanager.model.ServiceCategory serviceEntryServiceCategory = null;
        java.lang.String serviceEntryBody = null;
        boolean serviceEntryMayAddFilesUserInfo = false;
        int serviceEntryMayAddFilesUserInfoViewVISIBLEViewGONE = 0;

        // Bits are 0x1 userInfo, 0x2 categories, 0x4 serviceEntry and 0x8 refresh.
        if ((dirtyFlags & 0xfL) != 0) {

            // The chosen category is applied again when new categories replace the choice's items.
            if ((dirtyFlags & 0xeL) != 0) {

                if (mServiceEntry != null) {
                    // read serviceEntry.serviceCategory
                    serviceEntryServiceCategory = mServiceEntry.getServiceCategory();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (mServiceEntry != null) {
                    // read serviceEntry.body
                    serviceEntryBody = mServiceEntry.getBody();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // Without an entry or a user no files may be added, so the photo section hides.
                if (mServiceEntry != null && mUserInfo != null) {
                    // read serviceEntry.mayAddFiles(userInfo)
                    serviceEntryMayAddFilesUserInfo = mServiceEntry.mayAddFiles(mUserInfo);
                }
                // read serviceEntry.mayAddFiles(userInfo) ? View.VISIBLE : View.GONE
                serviceEntryMayAddFilesUserInfoViewVISIBLEViewGONE = ((serviceEntryMayAddFilesUserInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The items are set before the selection, which looks the value up among them.
        if ((dirtyFlags & 0xaL) != 0) {

            com.lanretro.smartcitymanager.util.DataBindingAdaptersKt.setEntries(this.categorySpinner, mCategories);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lanretro.smartcitymanager.util.DataBindingAdaptersKt.setSelectedValue(this.categorySpinner, serviceEntryServiceCategory);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyTextView, serviceEntryBody);
        }
        // The listeners are installed once, on the full pass, after the first values are set.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lanretro.smartcitymanager.util.DataBindingAdaptersKt.setInverseBindingListener(this.categorySpinner, categorySpinnerselectedValueAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bodyTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bodyTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(serviceEntryMayAddFilesUserInfoViewVISIBLEViewGONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): categories
        flag 2 (0x4L): serviceEntry
        flag 3 (0x8L): null
    flag mapping end*/
}
