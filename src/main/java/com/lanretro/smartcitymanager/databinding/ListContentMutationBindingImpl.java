/*
 * Fills a mutation row. The icon, title and subtitle come from the Mutation's display methods,
 * called with the bound Context. The mutation's display status alone decides whether the spinner
 * (PROCESSING) or the failure icon (FAILED) is shown. Each setter sets its dirty bit and requests
 * a rebind. executeBindings then takes the bits under the lock and updates only the views whose
 * inputs changed.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;

public class ListContentMutationBindingImpl extends ListContentMutationBinding  {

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
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    public ListContentMutationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 through 5. Slot 4 is the ProgressBar, passed up as spinner, and the other
        // five are kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListContentMutationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        // All six views lose their layout marker tags, now that mapBindings has found them.
        this.spinner.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass fills the icon, both texts and both visibilities.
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
        // Only mutation and context belong to this layout. Any other id returns false.
        if (BR.mutation == variableId) {
            setMutation((com.lanretro.smartcitymanager.api.MutationQueue.Mutation) variable);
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
    public void setMutation(@Nullable com.lanretro.smartcitymanager.api.MutationQueue.Mutation Mutation) {
        this.mMutation = Mutation;
        // Bit 0x1 means the mutation changed, which affects every bound view.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mutation);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        // Bit 0x2 means the context changed, which affects only the icon, title and subtitle.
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
        // Copying and clearing under one lock means a setter that runs mid-pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the mutation and context consistent for the whole pass.
        com.lanretro.smartcitymanager.api.MutationQueue.Mutation mMutation = this.mMutation;
        boolean mutationDisplayStatusINTERNALBoolEnumPROCESSING = false;
        boolean mutationDisplayStatusINTERNALBoolEnumFAILED = false;
        android.graphics.drawable.Drawable mutationGetDisplayIconMContext = null;
        android.content.Context mContext = this.mContext;
        java.lang.String mutationGetDisplayTitleMContext = null;
        com.lanretro.smartcitymanager.api.MutationQueue.Mutation.Status mutationDisplayStatus = null;
        int mutationDisplayStatusINTERNALBoolEnumPROCESSINGViewVISIBLEViewGONE = 0;
        java.lang.String mutationGetDisplaySubTitleMContext = null;
        int mutationDisplayStatusINTERNALBoolEnumFAILEDViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // The status needs only the mutation, so it is read under 0x5. Both tests compare enum
            // constants with ==, so a null status is false for each.
            if ((dirtyFlags & 0x5L) != 0) {
                    // read mutation.displayStatus
                    mutationDisplayStatus = (mMutation != null) ? mMutation.getDisplayStatus() : null;
                    // read mutation.displayStatus==MutationQueue.Mutation.Status.PROCESSING
                    mutationDisplayStatusINTERNALBoolEnumPROCESSING = (mutationDisplayStatus) == (com.lanretro.smartcitymanager.api.MutationQueue.Mutation.Status.PROCESSING);
                    // read mutation.displayStatus==MutationQueue.Mutation.Status.FAILED
                    mutationDisplayStatusINTERNALBoolEnumFAILED = (mutationDisplayStatus) == (com.lanretro.smartcitymanager.api.MutationQueue.Mutation.Status.FAILED);
                if((dirtyFlags & 0x5L) != 0) {
                    if(mutationDisplayStatusINTERNALBoolEnumPROCESSING) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(mutationDisplayStatusINTERNALBoolEnumFAILED) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read mutation.displayStatus==MutationQueue.Mutation.Status.PROCESSING ? View.VISIBLE : View.GONE
                    mutationDisplayStatusINTERNALBoolEnumPROCESSINGViewVISIBLEViewGONE = ((mutationDisplayStatusINTERNALBoolEnumPROCESSING) ? (View.VISIBLE) : (View.GONE));
                    // read mutation.displayStatus==MutationQueue.Mutation.Status.FAILED ? View.VISIBLE : View.GONE
                    mutationDisplayStatusINTERNALBoolEnumFAILEDViewVISIBLEViewGONE = ((mutationDisplayStatusINTERNALBoolEnumFAILED) ? (View.VISIBLE) : (View.GONE));
            }

                // Icon, title and subtitle take the context, so they are read for any bit in 0x7.
                // Example: after only setContext, dirtyFlags is 0x2, so these three are
                // recomputed, while 0x2 & 0x5 is 0 and both visibilities stay as they are.
                if (mMutation != null) {
                    // read mutation.getDisplayIcon(mContext)
                    mutationGetDisplayIconMContext = mMutation.getDisplayIcon(mContext);
                    // read mutation.getDisplayTitle(mContext)
                    mutationGetDisplayTitleMContext = mMutation.getDisplayTitle(mContext);
                    // read mutation.getDisplaySubTitle(mContext)
                    mutationGetDisplaySubTitleMContext = mMutation.getDisplaySubTitle(mContext);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views are written together because they share the same inputs. A null
            // mutation leaves each value null, and null is passed on.
            com.lanretro.smartcitymanager.util.DataBindingAdaptersKt.setImageViewDrawable(this.mboundView1, mutationGetDisplayIconMContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mutationGetDisplayTitleMContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mutationGetDisplaySubTitleMContext);
        }
        // Visibility uses VISIBLE or GONE, so a hidden spinner or failure icon takes no
        // space. A null mutation has a null status, which matches neither PROCESSING nor FAILED,
        // so both views are hidden.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView5.setVisibility(mutationDisplayStatusINTERNALBoolEnumFAILEDViewVISIBLEViewGONE);
            this.spinner.setVisibility(mutationDisplayStatusINTERNALBoolEnumPROCESSINGViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mutation
        flag 1 (0x2L): context
        flag 2 (0x4L): null
        flag 3 (0x8L): mutation.displayStatus is not PROCESSING
        flag 4 (0x10L): mutation.displayStatus is PROCESSING
        flag 5 (0x20L): mutation.displayStatus is not FAILED
        flag 6 (0x40L): mutation.displayStatus is FAILED
    flag mapping end*/
}
