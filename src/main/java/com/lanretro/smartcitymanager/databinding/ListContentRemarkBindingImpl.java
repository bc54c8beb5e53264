/*
 * Fills a remark row of three TextViews: the actionee, the creation date formatted by
 * DateTimeFormatter with the bound Context, and the note. Each setter stores its value, sets a
 * dirty bit (0x1 for the remark, 0x2 for the context) and requests a rebind. executeBindings takes
 * and clears the bits under the lock, then rewrites only the texts whose inputs changed.
 * invalidateAll sets bit 0x4, which counts as a change to everything.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;

public class ListContentRemarkBindingImpl extends ListContentRemarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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

    public ListContentRemarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at 0, then the actionee, date and note TextViews at 1,
        // 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListContentRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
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
        setRootTag(root);
        // Sets bit 0x4, so the first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only serviceRemark and context belong to this layout. Any other id returns
        // false.
        if (BR.serviceRemark == variableId) {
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
        this.mServiceRemark = ServiceRemark;
        // Bit 0x1 means the remark changed, which affects actionee, note and date.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.serviceRemark);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        // Bit 0x2 means the context changed, which affects only the formatted date.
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
        // Copying and clearing under one lock lets a concurrent setter's bit survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceRemarkActionee = null;
        java.lang.String serviceRemarkNote = null;
        java.lang.String dateTimeFormatterFormatContextServiceRemarkCreatedDate = null;
        com.lanretro.smartcitymanager.model.ServiceRemark mServiceRemark = this.mServiceRemark;
        android.content.Context mContext = this.mContext;
        java.util.Date serviceRemarkCreatedDate = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Actionee and note need only the remark, so they are read under 0x5. Example: after
            // only setContext, 0x2 & 0x5 is 0, so both texts are left untouched.
            if ((dirtyFlags & 0x5L) != 0) {

                if (mServiceRemark != null) {
                    // read mServiceRemark.actionee
                    serviceRemarkActionee = mServiceRemark.getActionee();
                    // read mServiceRemark.note
                    serviceRemarkNote = mServiceRemark.getNote();
                }
            }


                // The date text depends on both inputs, so it is rebuilt for any bit in 0x7. With
                // a null remark the date stays null, and format is still called with it and the
                // current context.
                if (mServiceRemark != null) {
                    // read mServiceRemark.createdDate
                    serviceRemarkCreatedDate = mServiceRemark.getCreatedDate();
                }
                // read DateTimeFormatter.format(context, serviceRemark.createdDate)
                dateTimeFormatterFormatContextServiceRemarkCreatedDate = com.lanretro.smartcitymanager.util.DateTimeFormatter.format(mContext, serviceRemarkCreatedDate);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Slot 1 receives the actionee and slot 3 the note. A null remark sets both to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, serviceRemarkActionee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, serviceRemarkNote);
        }
        // The date goes to slot 2 for any change, including a context change alone.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dateTimeFormatterFormatContextServiceRemarkCreatedDate);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceRemark
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
