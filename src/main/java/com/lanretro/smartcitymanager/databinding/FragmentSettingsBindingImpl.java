/*
 * Refreshes the settings screen's texts from four inputs (version code, user, version name and
 * context), using one dirty bit per input plus one for a full refresh. Each setter stores its
 * value, sets its bit under the object's lock and requests a rebind. executeBindings then takes
 * and clears the mask and rewrites only the texts whose inputs changed. The user's full name,
 * which also depends on the context, goes to one text, the user's role to another, and a version
 * string formatted from the version name and code to a third.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;
import com.lanretro.smartcitymanager.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.logoutButton, 6);
        sViewsWithIds.put(R.id.mutationsButton, 7);
        sViewsWithIds.put(R.id.notificationsButton, 8);
        sViewsWithIds.put(R.id.legalButton, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order: legal, logout, mutations,
        // scroll view, notifications, toolbar. That order is why the indices are out of sequence.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass refreshes every text, because bit 0x10 lies inside the masks 0x15, 0x1a
        // and 0x12.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing discards any individual bits, which the full-refresh
                // bit already covers.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. For versionCode the value is unboxed from an Integer, so a
        // null throws NullPointerException and a value of another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.versionCode == variableId) {
            setVersionCode((int) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((com.lanretro.smartcitymanager.model.UserInfo) variable);
        }
        else if (BR.versionName == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersionCode(int VersionCode) {
        this.mVersionCode = VersionCode;
        synchronized(this) {
            // The version code only reaches the version text, which is tested with mask 0x15.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.versionCode);
        super.requestRebind();
    }
    public void setUserInfo(@Nullable com.lanretro.smartcitymanager.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // The user feeds both the name text (mask 0x1a) and the role text (mask 0x12).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    public void setVersionName(@Nullable java.lang.String VersionName) {
        this.mVersionName = VersionName;
        synchronized(this) {
            // The version name likewise only reaches the version text, mask 0x15.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.versionName);
        super.requestRebind();
    }
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Example: setContext alone leaves the mask at 0x8. Then 0x8 & 0x1a is 0x8, while 0x8
            // & 0x12 and 0x8 & 0x15 are both 0, so only the full name is rewritten.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under one lock lets a setter that runs mid-pass set a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int versionCode = mVersionCode;
        com.lanretro.smartcitymanager.model.UserInfo userInfo = mUserInfo;
        java.lang.String versionName = mVersionName;
        android.content.Context context = mContext;
        java.lang.String androidBindingsGetContextMboundView3ResourcesGetStringR_stringSettings_versionVersionNameVersionCode = null;
        java.lang.String userInfoRole = null;
        java.lang.String userInfoGetFullNameContext = null;

        // The version string is formatted with the resources of the text view it goes into, not
        // with the bound context, so it does not depend on the context variable. versionName and
        // versionCode are the format arguments for settings_version.
        if ((dirtyFlags & 0x15L) != 0) {

                // read mboundView3.getResources().getString(R.string.settings_version, versionName, versionCode)
                androidBindingsGetContextMboundView3ResourcesGetStringR_stringSettings_versionVersionNameVersionCode = mboundView3.getResources().getString(R.string.settings_version, versionName, versionCode);
        }
        if ((dirtyFlags & 0x1aL) != 0) {


            // The role needs only the user, so a change to the context alone skips it.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.getRole()
                        userInfoRole = userInfo.getRole();
                    }
            }

                // The full name is recomputed when the user or the context changes, and it stays
                // null while the user is null.
                if (userInfo != null) {
                    // read userInfo.getFullName(context)
                    userInfoGetFullNameContext = userInfo.getFullName(context);
                }
        }
        // Each write uses the same mask as its computation above, so a view is only touched when
        // its value was recomputed.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoGetFullNameContext);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoRole);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidBindingsGetContextMboundView3ResourcesGetStringR_stringSettings_versionVersionNameVersionCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionCode
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): versionName
        flag 3 (0x8L): context
        flag 4 (0x10L): null
    flag mapping end*/
}
