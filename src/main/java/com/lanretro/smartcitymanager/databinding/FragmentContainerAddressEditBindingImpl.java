/*
 * Implements the address edit binding. executeBindings copies street, number, zip and city from
 * the bound Address into the four EditTexts, and four InverseBindingListeners copy each field's
 * text back into the Address as it changes. The shared state is mDirtyFlags, guarded by
 * synchronized blocks: setAddress sets bit 0x1, invalidateAll sets 0x2, and executeBindings takes
 * and clears both before acting. Construction runs in a fixed order: mapBindings finds the views,
 * the super constructor stores them, tags are cleared, and invalidateAll queues the first pass,
 * which sets the texts and then installs the watchers.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;
import com.lanretro.smartcitymanager.R;

/**
 * Two-way binds street, number, postal code and city of an Address to four text fields, so the
 * bound Address holds what was typed when the fragment saves it.
 */
public class FragmentContainerAddressEditBindingImpl extends FragmentContainerAddressEditBinding  {

    /**
     * There are no included layouts, so no nested bindings are created or refreshed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are the four fields, written in executeBindings; the toolbar only has an
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener streetEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once the watcher is in place. The address is read when the
        // change happens, so after setAddress the typed text goes to the new address.
        @Override
        public void onChange() {
            // Inverse of address.street
            //         is address.setStreet((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(streetEditText);
            com.lanretro.smartcitymanager.model.Address mAddress = FragmentContainerAddressEditBindingImpl.this.mAddress;

            // With no address bound, the typed text is not stored anywhere.
            if ((mAddress) != (null)) {

                mAddress.setStreet(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The number, zip and city listeners follow the street listener and differ only in the
     * EditText they read and the setter they call.
     */
    private androidx.databinding.InverseBindingListener numberEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.number
            //         is address.setNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(numberEditText);
            com.lanretro.smartcitymanager.model.Address mAddress = FragmentContainerAddressEditBindingImpl.this.mAddress;

            // With no address bound, the typed text is not stored anywhere.
            if ((mAddress) != (null)) {

                mAddress.setNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener zipEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.zip
            //         is address.setZip((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipEditText);
            com.lanretro.smartcitymanager.model.Address mAddress = FragmentContainerAddressEditBindingImpl.this.mAddress;

            // With no address bound, the typed text is not stored anywhere.
            if ((mAddress) != (null)) {

                mAddress.setZip(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener cityEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.city
            //         is address.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityEditText);
            com.lanretro.smartcitymanager.model.Address mAddress = FragmentContainerAddressEditBindingImpl.this.mAddress;

            // With no address bound, the typed text is not stored anywhere.
            if ((mAddress) != (null)) {

                mAddress.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Used by the mapper. mapBindings locates the layout's views into a 6-slot array, with the
     * LinearLayout root in slot 0 and the toolbar in slot 5 by its id.
     */
    public FragmentContainerAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentContainerAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order: slot 4 is city, 2 number, 1 street, 5
        // toolbar and 3 zip. The 0 is the count of observed local fields, because nothing inside
        // the address is observed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        // Each bound view's tag is cleared now that its reference is held in a field.
        this.cityEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberEditText.setTag(null);
        this.streetEditText.setTag(null);
        this.zipEditText.setTag(null);
        setRootTag(root);
        // Queues the first full pass with bit 0x2. Without it the fields keep their inflated text,
        // and no text watcher is installed, since only that bit installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: the full pass covers everything bit 0x1 would. In the
                // constructor this replaces the all-ones value from the field initializer with
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flags count toward pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only address belongs to this layout. Any other id returns false.
        if (BR.address == variableId) {
            setAddress((com.lanretro.smartcitymanager.model.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(@Nullable com.lanretro.smartcitymanager.model.Address Address) {
        // The address is stored before bit 0x1 is set, so the pass that reads mAddress sees the
        // new value. Passing the same address again still sets the bit, notifies and schedules a
        // pass.
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field. Because nothing is observed, changes made to the Address
        // in code after setAddress do not reach the fields until setAddress or invalidateAll runs
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setAddress arriving during this pass
            // sets a fresh bit and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanretro.smartcitymanager.model.Address mAddress = this.mAddress;
        java.lang.String addressStreet = null;
        java.lang.String addressNumber = null;
        java.lang.String addressZip = null;
        java.lang.String addressCity = null;

        // Mask 0x3 matches either bit. If setAddress runs once before the first pass, flags are
        // 0x3: values are read, texts set and watchers installed. A later setAddress leaves only
        // 0x1, so the texts change but the watchers are not added again.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null address empties all four fields.
                if (mAddress != null) {
                    // read address.street
                    addressStreet = mAddress.getStreet();
                    // read address.number
                    addressNumber = mAddress.getNumber();
                    // read address.zip
                    addressZip = mAddress.getZip();
                    // read address.city
                    addressCity = mAddress.getCity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetEditText, addressStreet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberEditText, addressNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipEditText, addressZip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEditText, addressCity);
        }
        // The watchers are installed once, on the full pass, after the first texts are set.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, streetEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityEditTextandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set and is replaced by 0x2 in the constructor; only bits 0x1 and 0x2
     * are ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
