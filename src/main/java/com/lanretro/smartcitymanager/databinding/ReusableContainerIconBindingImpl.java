/*
 * Draws a container status as an image and a text inside a LinearLayout. setStatus, also reached
 * through setVariable with BR.status, stores the value, sets dirty bit 0x1 and asks for a rebind.
 * invalidateAll uses bit 0x2, and the constructor calls it once so the first pass always runs.
 * executeBindings takes and clears the bits under the lock, reads the icon, tint and formatted
 * text from the status, and then writes all three views together.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;

/**
 * Shows a Container.Status: its icon tinted with its colour, and its text below.
 */
public class ReusableContainerIconBindingImpl extends ReusableContainerIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ReusableContainerIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout 0, icon 1, text 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReusableContainerIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so the views refresh only after
        // setStatus or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Only status belongs to this layout. Any other id returns false.
        if (BR.status == variableId) {
            setStatus((com.lanretro.smartcitymanager.model.Container.Status) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.lanretro.smartcitymanager.model.Container.Status Status) {
        // The status is stored before the bit is set, so the next pass reads the new status.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock leaves a setStatus that arrives during the pass
            // to trigger a pass of its own.
            mDirtyFlags = 0;
        }
        com.lanretro.smartcitymanager.model.Container.Status mStatus = this.mStatus;
        android.graphics.drawable.Drawable statusIcon = null;
        int statusTint = 0;
        java.lang.String statusFormatted = null;

        // Mask 0x3 covers both bits, so either setStatus or invalidateAll recomputes all three
        // values; there is no finer split.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null status clears the icon and text, and tints with 0 (transparent).
                if (mStatus != null) {
                    // read status.icon
                    statusIcon = mStatus.getIcon();
                    // read status.tint
                    statusTint = mStatus.getTint();
                    // read status.formatted
                    statusFormatted = mStatus.getFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanretro.smartcitymanager.util.DataBindingAdaptersKt.setImageViewDrawable(this.mboundView1, statusIcon);
            // setImageTintList needs a ColorStateList, so the int colour is wrapped as a
            // single-colour list. The tint is reapplied together with the icon, so the two never
            // go out of step.
            this.mboundView1.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(statusTint));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statusFormatted);
        }
    }
    /**
     * All bits are set before the constructor runs invalidateAll, which narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}
