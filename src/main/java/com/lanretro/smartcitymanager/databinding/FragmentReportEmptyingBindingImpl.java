/*
 * Connects the report-emptying screen's views to two variables, the user and a context, and keeps
 * one line of text in step with them. Each setter stores its value, sets its bit in mDirtyFlags
 * under the object's lock, announces the change and requests a rebind. executeBindings later takes
 * and clears those bits in one locked step and rewrites the line. The constructor maps ten view
 * slots from the root, passes eight of them to the parent and ends with invalidateAll, so the
 * first pass always runs with the refresh bit set.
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
 * Shows who reports the emptying, from the user's full name. The fill level choices and the submit
 * button are only found by id.
 */
public class FragmentReportEmptyingBindingImpl extends FragmentReportEmptyingBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings. The root in slot 0 and the reporter text are not listed,
     * and each slot number must match the bindings index the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the reporter text, written in executeBindings; slots 2 to 9 only have ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.value0, 3);
        sViewsWithIds.put(R.id.value25, 4);
        sViewsWithIds.put(R.id.value50, 5);
        sViewsWithIds.put(R.id.value75, 6);
        sViewsWithIds.put(R.id.value100, 7);
        sViewsWithIds.put(R.id.value125, 8);
        sViewsWithIds.put(R.id.bottomSubmitButton, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The reporter line, the only view executeBindings writes.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentReportEmptyingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 is the reporter text, and 2 to 9 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentReportEmptyingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is watched. The casts follow the parent
        // constructor's parameter order, not slot order: slot 9 comes first, and slots 7 and 8
        // come before 4, 5 and 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the layout gave this view once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind of the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but the refresh bit alone still makes every mask
                // in executeBindings match.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only userInfo and context belong to this layout. Any other id returns false.
        if (BR.userInfo == variableId) {
            // A value of the wrong type throws ClassCastException here.
            setUserInfo((com.lanretro.smartcitymanager.model.UserInfo) variable);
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
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        // This only schedules the pass; the text changes when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Example: setting the context after the user leaves the flags at 0x2, and 0x2 & 0x7
            // is nonzero, so the line is formatted on that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, a change inside the UserInfo object is not seen; setUserInfo
        // must be called again to refresh the name.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a setter called during the pass sets a
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies give the pass one consistent pair even if a setter runs meanwhile.
        com.lanretro.smartcitymanager.model.UserInfo mUserInfo = this.mUserInfo;
        android.content.Context mContext = this.mContext;
        // Stays null when the user or the context is missing, so the text is then set to null.
        java.lang.String mboundView1AndroidStringReportEmptyingReporterUserInfoGetFullNameContext = null;

        // 0x7 covers userInfo, context or refresh, because getFullName needs the context.
        if ((dirtyFlags & 0x7L) != 0) {

                // Without a user or a context the line stays empty.
                if (mUserInfo != null && mContext != null) {
                    // read @string/report_emptying_reporter(userInfo.getFullName(context))
                    mboundView1AndroidStringReportEmptyingReporterUserInfoGetFullNameContext = mboundView1.getResources().getString(R.string.report_emptying_reporter, mUserInfo.getFullName(mContext));
                }
        }
        // The write uses the same mask as the computation, so the line is written whenever it was
        // recomputed, a null value included.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringReportEmptyingReporterUserInfoGetFullNameContext);
        }
    }
    /**
     * All bits start set until invalidateAll in the constructor narrows them. Only bits 0 to 2 are
     * read, and every access is inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
