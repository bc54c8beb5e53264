/*
 * Keeps the service detail views in step with the bound service entry, user and context by
 * tracking which inputs changed in a bit mask. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object's lock, notifies listeners and requests a rebind. executeBindings
 * later takes and clears the mask in one locked step and refreshes only the views whose inputs are
 * among the set bits. The texts come from the entry's serial, body, status and creation time. The
 * status view's clickability comes from the entry's mayEditState check for the user.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;
import com.lanretro.smartcitymanager.R;

public class FragmentServiceDetailBindingImpl extends FragmentServiceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.imageListView, 8);
        sViewsWithIds.put(R.id.emptyMessage, 9);
        sViewsWithIds.put(R.id.remarkListView, 10);
        sViewsWithIds.put(R.id.fabButton, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentServiceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots is the highest index used, 11, plus one. mapBindings walks the root's
        // hierarchy and returns the views in that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type and passed to the superclass in that constructor's
     * parameter order, so these indices must match the static map. Slot 3 is the status text that
     * the superclass exposes as stateTextView. The local field count of 0 means no observable
     * fields are tracked.
     */
    private FragmentServiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.stateTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every bound view is written before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask instead of ORing into it. Bit 0x8 is inside every mask
                // that executeBindings tests (0xa, 0xb, 0xe), so that bit alone refreshes every
                // bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still outstanding, because executeBindings resets the
            // mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was ignored. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.userInfo == variableId) {
            setUserInfo((com.lanretro.smartcitymanager.model.UserInfo) variable);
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

    public void setUserInfo(@Nullable com.lanretro.smartcitymanager.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Only the user bit is set, so the next pass recomputes just the status view's
            // clickability (mask 0xb) and leaves the texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    public void setServiceEntry(@Nullable com.lanretro.smartcitymanager.model.ServiceEntry ServiceEntry) {
        this.mServiceEntry = ServiceEntry;
        synchronized(this) {
            // The entry feeds every bound view, so this bit lies in all three masks: 0xa, 0xb and
            // 0xe.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.serviceEntry);
        super.requestRebind();
    }
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // The context only affects the formatted creation time, which is tested with mask 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change ever triggers a rebind here.
        // Updates arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter running during this pass sets a fresh
        // bit, which the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanretro.smartcitymanager.model.UserInfo userInfo = mUserInfo;
        com.lanretro.smartcitymanager.model.ServiceEntry serviceEntry = mServiceEntry;
        android.content.Context context = mContext;
        // These defaults stand when the entry is null: every text becomes null and the status view
        // is made not clickable.
        boolean mayEditStateMUserInfo = false;
        java.lang.String serviceEntryBody = null;
        java.lang.String serviceEntryStatus = null;
        java.lang.String serviceEntrySerial = null;
        java.util.Date serviceEntryCreatedDateTime = null;
        java.lang.String formatContextServiceEntryCreatedDateTime = null;

        // 0xf covers all four bits, so the entry is read only if something changed.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xa means the entry changed or a full refresh was requested. Example: after
            // setUserInfo alone the mask is 0x1, and 0x1 & 0xa is 0, so serial, body and status
            // are not reread.
            if ((dirtyFlags & 0xaL) != 0) {
                if (serviceEntry != null) {
                    serviceEntryBody = serviceEntry.getBody();
                    serviceEntrySerial = serviceEntry.getSerial();
                    serviceEntryStatus = serviceEntry.getStatus();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (serviceEntry != null) {
                    // The edit rule depends on both the entry and the user, which is why it uses
                    // mask 0xb. The user is passed to mayEditState as stored, even when it is
                    // null.
                    mayEditStateMUserInfo = serviceEntry.mayEditState(userInfo);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (serviceEntry != null) {
                    serviceEntryCreatedDateTime = serviceEntry.getCreatedDateTime();
                }
            }
        }

        // This still runs when the entry is null, and then a null date is passed to the formatter
        // together with the current context.
        if ((dirtyFlags & 0xeL) != 0) {
            formatContextServiceEntryCreatedDateTime = com.lanretro.smartcitymanager.util.DateTimeFormatter.format(context, serviceEntryCreatedDateTime);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, serviceEntrySerial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, serviceEntryBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateTextView, serviceEntryStatus);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, formatContextServiceEntryCreatedDateTime);
        }
        // Example: setUserInfo alone leaves the mask at 0x1, and 0x1 & 0xb is 1, so in that pass
        // this is the only view update that runs.
        if ((dirtyFlags & 0xbL) != 0) {
            this.stateTextView.setClickable(mayEditStateMUserInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): serviceEntry
        flag 2 (0x4L): context
        flag 3 (0x8L): null
    flag mapping end*/
}
