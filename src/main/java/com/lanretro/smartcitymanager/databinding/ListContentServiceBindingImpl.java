/*
 * Binds one service entry row: four TextViews under a LinearLayout show the entry's title, serial,
 * date and status. Callers set the entry and a context through setServiceEntry and setContext, or
 * through setVariable with their BR ids. Each setter stores the value, sets its own dirty bit and
 * asks for a rebind. executeBindings then takes and clears the dirty bits under the lock and
 * recomputes only the texts whose inputs changed: serial and status follow the entry alone, while
 * title and date need the context too.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;

/**
 * Shows a ServiceEntry as four texts: display title, serial, formatted display date and status.
 */
public class ListContentServiceBindingImpl extends ListContentServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table, so every view is found through its binding tag in layout order.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ListContentServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout 0, title 1, serial 2, date 3, status 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListContentServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no listener on either input. A
        // change inside an entry object is therefore not shown until setServiceEntry or
        // invalidateAll is called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that belongs to neither variable, yet it falls inside both masks
                // (0x4 & 0x7 and 0x4 & 0x5 are both non-zero), so a full invalidate refreshes all
                // four texts.
                mDirtyFlags = 0x4L;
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
        // Only serviceEntry and context belong to this layout. Any other id returns
        // false.
        if (BR.serviceEntry == variableId) {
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
    public void setServiceEntry(@Nullable com.lanretro.smartcitymanager.model.ServiceEntry ServiceEntry) {
        // The field is written before the dirty bit is set, so the pass that clears the bit reads
        // the new entry.
        this.mServiceEntry = ServiceEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets an outer binding that observes this one see the new entry.
        // requestRebind then schedules the pass rather than running it at once.
        notifyPropertyChanged(BR.serviceEntry);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter called during the
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceEntrySerial = null;
        java.lang.String serviceEntryStatus = null;
        java.lang.String serviceEntryGetDisplayTitleMContext = null;
        java.lang.String formatMContextServiceEntryDisplayDate = null;
        // Both inputs are read once into locals, so the whole pass works on one consistent pair
        // even if a setter runs meanwhile.
        com.lanretro.smartcitymanager.model.ServiceEntry mServiceEntry = this.mServiceEntry;
        android.content.Context mContext = this.mContext;

        if ((dirtyFlags & 0x7L) != 0) {


            // Serial and status depend only on the entry. A context-only change (0x2 & 0x5 == 0)
            // leaves them as they are.
            if ((dirtyFlags & 0x5L) != 0) {

                if (mServiceEntry != null) {
                    // read mServiceEntry.serial
                    serviceEntrySerial = mServiceEntry.getSerial();
                    // read mServiceEntry.status
                    serviceEntryStatus = mServiceEntry.getStatus();
                }
            }


                // Title and date need both the entry and a context; without either they stay
                // null.
                if (mServiceEntry != null && mContext != null) {
                    // read mServiceEntry.getDisplayTitle(mContext)
                    serviceEntryGetDisplayTitleMContext = mServiceEntry.getDisplayTitle(mContext);
                    // read DateTimeFormatter.format(context, serviceEntry.displayDate)
                    formatMContextServiceEntryDisplayDate = com.lanretro.smartcitymanager.util.DateTimeFormatter.format(mContext, mServiceEntry.getDisplayDate());
                }
        }
        // Example: setServiceEntry(null) sets 0x1, so both this block and the 0x5 block run, and
        // all four TextViews get null text, which clears the row.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, serviceEntryGetDisplayTitleMContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, formatMContextServiceEntryDisplayDate);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, serviceEntrySerial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, serviceEntryStatus);
        }
    }
    /**
     * All bits set at first, so any early bind refreshes everything. The constructor's
     * invalidateAll then narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceEntry
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
