/*
 * Setting a remark raises dirty bit 0x1 and queues a rebind. executeBindings then snapshots and
 * clears the flags, copies the remark's note into the field, and, on a full pass marked by bit
 * 0x2, also installs a text watcher. Through that watcher, the inverse listener writes each edit
 * back to the remark with setNote. The setters and the rebind pass share the dirty flags and
 * change them under this object's lock.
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
 * Two-way binds the note of a ServiceRemark to the remark field, so the bound remark holds what was
 * typed when the fragment saves it.
 */
public class FragmentRemarkAddBindingImpl extends FragmentRemarkAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The remark field has no id entry here. The constructor still reads it from slot 1 and
        // clears its tag, just as it does for the root in slot 0.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener remarkTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the field's text changes, once executeBindings has installed the watcher. It
        // reads the text as a String and stores it as the note of the remark bound at that moment.
        @Override
        public void onChange() {
            // Inverse of serviceRemark.note
            //         is serviceRemark.setNote((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkTextView);
            // The remark is read fresh on each change, so an edit goes to whichever remark is set
            // now, not the one that was set when the watcher was installed.
            com.lanretro.smartcitymanager.model.ServiceRemark mServiceRemark = FragmentRemarkAddBindingImpl.this.mServiceRemark;

            // With no remark bound, the typed text is not stored anywhere.
            if ((mServiceRemark) != (null)) {

                mServiceRemark.setNote(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentRemarkAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout 0, remark field 1, toolbar 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRemarkAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The EditText comes from slot 1 and the toolbar from slot 2. The field count 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the field's tag once it has been matched into slot 1.
        this.remarkTextView.setTag(null);
        // Stores this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        // Sets bit 0x2, so the first pass both fills the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1. Nothing is lost, because
                // the 0x3 checks in executeBindings also match bit 0x2.
                mDirtyFlags = 0x2L;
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
        // For example, passing BR.serviceRemark with a remark stores it and returns true, while an
        // unknown id stores nothing and returns false.
        boolean variableSet = true;
        // Only serviceRemark and context belong to this layout. Any other id returns
        // false.
        if (BR.serviceRemark == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException.
            setServiceRemark((com.lanretro.smartcitymanager.model.ServiceRemark) variable);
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
    public void setServiceRemark(@Nullable com.lanretro.smartcitymanager.model.ServiceRemark ServiceRemark) {
        // Example: setting a remark whose note is "Lid broken" ORs in 0x1 and queues a pass. That
        // pass sets the field text to "Lid broken" but does not reinstall the watcher, because bit
        // 0x2 is clear.
        this.mServiceRemark = ServiceRemark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs the base class's property-change callbacks that the remark variable changed.
        notifyPropertyChanged(BR.serviceRemark);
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // raises a fresh bit for the next pass instead of having it wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanretro.smartcitymanager.model.ServiceRemark mServiceRemark = this.mServiceRemark;
        // Stays null when no remark is set, so the field is given null text.
        java.lang.String serviceRemarkNote = null;

        // Either bit triggers the read: 0x1 after a new remark, 0x2 on a full pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mServiceRemark != null) {
                    // read serviceRemark.note
                    serviceRemarkNote = mServiceRemark.getNote();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTextView, serviceRemarkNote);
        }
        // The watcher is installed once, on the full pass, after the first text is set.
        if ((dirtyFlags & 0x2L) != 0) {

            // The adapter is given only the inverse listener; no before, on or after text
            // callbacks are passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkTextViewandroidTextAttrChanged);
        }
    }
    /**
     * Holds every bit set until the constructor's invalidateAll narrows it to 0x2. Each
     * executeBindings call then resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceRemark
        flag 1 (0x2L): null
    flag mapping end*/
}
