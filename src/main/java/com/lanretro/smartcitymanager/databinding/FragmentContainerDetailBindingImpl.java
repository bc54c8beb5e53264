/*
 * The setters store a value, OR a bit into mDirtyFlags under the object lock, notify observers and
 * request a rebind, so several setters called in a row fold into one pass. executeBindings takes
 * and clears the flags, then reads the container, context and userInfo only under masks that
 * involve them. It pushes the results to the texts, clickable states, visibilities and the five
 * included icon bindings, then runs those icons' own passes. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cover this binding and the five icons together.
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanretro.smartcitymanager.BR;
import com.lanretro.smartcitymanager.R;

/**
 * Binds a Container2 to the detail screen: name, serial, address, five included status icons (fill,
 * battery, signal, solar, lock state) and the installation, emptying and contact dates. The
 * address and the installation date are clickable only where userInfo may edit them, and the three
 * visibility variables show or hide the solar and lock states, the emptying report and the
 * open-container control.
 */
public class FragmentContainerDetailBindingImpl extends FragmentContainerDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout of the 24-entry bindings array: 0 is the root, 1 and 2 the name and serial,
        // 3 and 7 the two rows of included status icons (4 to 6 fill, battery and signal; 8 and 9
        // solar and lock state), 10 to 13 the address and the three dates, 14 and 15 the emptying
        // report and open-container buttons. Slots 16 to 23 only have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Slot 3 is the first icon row. Its three includes fill slots 4 to 6 with
        // ReusableContainerIconBinding objects rather than views, which is why the constructor
        // casts those slots to bindings.
        sIncludes.setIncludes(3, 
            new String[] {"reusable_container_icon", "reusable_container_icon", "reusable_container_icon"},
            new int[] {4, 5, 6},
            new int[] {R.layout.reusable_container_icon, R.layout.reusable_container_icon, R.layout.reusable_container_icon});
        // The second row at slot 7 holds the solar and lock icons in slots 8 and 9. Hiding slot 7
        // hides both icons.
        sIncludes.setIncludes(7, 
            new String[] {"reusable_container_icon", "reusable_container_icon"},
            new int[] {8, 9},
            new int[] {R.layout.reusable_container_icon, R.layout.reusable_container_icon});
        // These views carry no expressions and are only handed to the base constructor as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 16);
        sViewsWithIds.put(R.id.map, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.nestedScrollView, 19);
        sViewsWithIds.put(R.id.routeButton, 20);
        sViewsWithIds.put(R.id.servicesButton, 21);
        sViewsWithIds.put(R.id.fabButton, 22);
        sViewsWithIds.put(R.id.warningView, 23);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding mboundView31;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding mboundView32;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding mboundView71;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding mboundView72;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;

    public FragmentContainerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 covers slots 0 to 23. The count must grow along with any new slot in sIncludes or
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentContainerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. For example, addressTextView
        // comes from slot 10, appBar from 16 and openContainerButton from 15.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (com.here.android.mpa.mapping.MapView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.lanretro.smartcitymanager.util.WarningView) bindings[23]
            );
        // Tags are cleared on views that receive bound values. The id-only views in slots 16 to 23
        // keep theirs.
        this.addressTextView.setTag(null);
        this.installationDateTextView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding) bindings[4];
        // Registering the icon as a contained binding sends any rebind it requests through this
        // binding, so it is executed in this binding's pass.
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding) bindings[5];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding) bindings[6];
        setContainedBinding(this.mboundView33);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding) bindings[8];
        setContainedBinding(this.mboundView71);
        this.mboundView72 = (com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding) bindings[9];
        setContainedBinding(this.mboundView72);
        this.openContainerButton.setTag(null);
        this.reportEmptyingButton.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, because invalidateAll touches all five icon
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit 0x40. Every mask in executeBindings contains 0x40, so
                // the next pass takes every branch.
                mDirtyFlags = 0x40L;
        }
        // The included icons keep their own dirty flags, so a full invalidate reaches each of them.
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView71.invalidateAll();
        mboundView72.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first. Then any single icon with pending work keeps
        // the whole screen pending.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView72.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variables container, context, userInfo, visibility, reverseVisibility
        // and openContainerVisibility belong to this layout. Any other id returns false. The
        // int casts unbox, so a null visibility throws NullPointerException.
        if (BR.container == variableId) {
            setContainer((com.lanretro.smartcitymanager.model.Container2) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((com.lanretro.smartcitymanager.model.UserInfo) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((int) variable);
        }
        else if (BR.reverseVisibility == variableId) {
            setReverseVisibility((int) variable);
        }
        else if (BR.openContainerVisibility == variableId) {
            setOpenContainerVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContainer(@Nullable com.lanretro.smartcitymanager.model.Container2 Container) {
        // Bits OR together. Calling setContainer and then setContext before a frame leaves 0x3,
        // which is handled in one pass.
        this.mContainer = Container;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.container);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // A context-only change (0x2) meets mask 0x43 but not 0x41, so statuses and dates are
            // recomputed while name, serial and address are left untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.lanretro.smartcitymanager.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x4 only meets mask 0x44, so only the two clickable states are updated.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Bit 0x8 only meets mask 0x48, which sets the second icon row's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }
    @Override
    public void setReverseVisibility(int ReverseVisibility) {
        this.mReverseVisibility = ReverseVisibility;
        synchronized(this) {
            // Bit 0x10 only meets mask 0x50, the emptying report button.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.reverseVisibility);
        super.requestRebind();
    }
    @Override
    public void setOpenContainerVisibility(int OpenContainerVisibility) {
        this.mOpenContainerVisibility = OpenContainerVisibility;
        synchronized(this) {
            // Bit 0x20 only meets mask 0x60, the open-container button.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.openContainerVisibility);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The icon bindings are separate objects, so each one gets the owner forwarded here as
        // well.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView72.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. Edits made inside the current Container2 appear only after
        // setContainer is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock. A setter that runs during the pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so the whole pass works from one consistent set of
        // values, even if a setter runs meanwhile.
        com.lanretro.smartcitymanager.model.Container2 mContainer = this.mContainer;
        android.content.Context mContext = this.mContext;
        com.lanretro.smartcitymanager.model.UserInfo mUserInfo = this.mUserInfo;
        int mVisibility = this.mVisibility;
        int mReverseVisibility = this.mReverseVisibility;
        int mOpenContainerVisibility = this.mOpenContainerVisibility;
        // These defaults are what gets written when the source is null. A null container, for
        // example, leaves every text null, and setText then clears it.
        java.lang.String containerName = null;
        java.lang.String containerSerial = null;
        java.lang.String containerAddressText = null;
        com.lanretro.smartcitymanager.model.Container.Status containerGetFillingStatusContext = null;
        com.lanretro.smartcitymanager.model.Container.Status containerGetBatteryStatusContext = null;
        com.lanretro.smartcitymanager.model.Container.Status containerGetSignalStatusContext = null;
        com.lanretro.smartcitymanager.model.Container.Status containerGetSolarStatusContext = null;
        com.lanretro.smartcitymanager.model.Container.Status containerGetStateStatusContext = null;
        java.lang.String dateFormatterFormatContextContainerInstallationDate = null;
        java.lang.String dateTimeFormatterFormatContextContainerLastEmptied = null;
        java.lang.String dateTimeFormatterFormatContextContainerLastContact = null;
        boolean userInfoMayEditContainerAddress = false;
        boolean userInfoMayEditContainerInstallationDate = false;

        // Bits are 0x1 container, 0x2 context, 0x4 userInfo, 0x8 visibility, 0x10
        // reverseVisibility, 0x20 openContainerVisibility and 0x40 refresh.
        if ((dirtyFlags & 0x43L) != 0) {

            // Name, serial and address depend only on the container. A context-only change
            // (0x2 & 0x41 == 0) leaves them as they are.
            if ((dirtyFlags & 0x41L) != 0) {

                // With a null container, name, serial and address stay null and the three texts
                // are blanked.
                if (mContainer != null) {
                    // read container.name
                    containerName = mContainer.getName();
                    // read container.serial
                    containerSerial = mContainer.getSerial();
                    // read container.addressText()
                    containerAddressText = mContainer.addressText();
                }
            }

                // The statuses take the context for their resources; with a null container they
                // stay null, and that null is still passed to the icons.
                if (mContainer != null) {
                    // read container.getFillingStatus(context)
                    containerGetFillingStatusContext = mContainer.getFillingStatus(mContext);
                    // read container.getBatteryStatus(context)
                    containerGetBatteryStatusContext = mContainer.getBatteryStatus(mContext);
                    // read container.getSignalStatus(context)
                    containerGetSignalStatusContext = mContainer.getSignalStatus(mContext);
                    // read container.getSolarStatus(context)
                    containerGetSolarStatusContext = mContainer.getSolarStatus(mContext);
                    // read container.getStateStatus(context)
                    containerGetStateStatusContext = mContainer.getStateStatus(mContext);
                }
                // The dates need a context for the locale; without one they stay empty.
                if (mContainer != null && mContext != null) {
                    // read DateFormatter.format(context, container.installationDate)
                    dateFormatterFormatContextContainerInstallationDate = com.lanretro.smartcitymanager.util.DateFormatter.format(mContext, mContainer.getInstallationDate());
                    // read DateTimeFormatter.format(context, container.lastEmptied)
                    dateTimeFormatterFormatContextContainerLastEmptied = com.lanretro.smartcitymanager.util.DateTimeFormatter.format(mContext, mContainer.getLastEmptied());
                    // read DateTimeFormatter.format(context, container.lastContact)
                    dateTimeFormatterFormatContextContainerLastContact = com.lanretro.smartcitymanager.util.DateTimeFormatter.format(mContext, mContainer.getLastContact());
                }
        }
        // A userInfo-only change (0x4) enters only this branch and the clickable block below.
        if ((dirtyFlags & 0x44L) != 0) {

                // A null userInfo may edit nothing.
                if (mUserInfo != null) {
                    // read userInfo.mayEditContainerAddress
                    userInfoMayEditContainerAddress = mUserInfo.getMayEditContainerAddress();
                    // read userInfo.mayEditContainerInstallationDate
                    userInfoMayEditContainerInstallationDate = mUserInfo.getMayEditContainerInstallationDate();
                }
        }
        // Same mask as the reads above, so these texts are written only in passes where their
        // values were just computed.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, containerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, containerSerial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, containerAddressText);
        }
        // Written under the same 0x43 mask as the reads. With a container but a null context, the
        // statuses are still read while the three date texts are cleared.
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView31.setStatus(containerGetFillingStatusContext);
            this.mboundView32.setStatus(containerGetBatteryStatusContext);
            this.mboundView33.setStatus(containerGetSignalStatusContext);
            this.mboundView71.setStatus(containerGetSolarStatusContext);
            this.mboundView72.setStatus(containerGetStateStatusContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installationDateTextView, dateFormatterFormatContextContainerInstallationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dateTimeFormatterFormatContextContainerLastEmptied);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, dateTimeFormatterFormatContextContainerLastContact);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Both stay false when userInfo is null, so neither text responds to taps.
            this.addressTextView.setClickable(userInfoMayEditContainerAddress);
            this.installationDateTextView.setClickable(userInfoMayEditContainerInstallationDate);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // mboundView7 is the row with the solar and lock icons, so one value shows or hides
            // both.
            this.mboundView7.setVisibility(mVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Driven by reverseVisibility. The caller keeps it opposite to visibility.
            this.reportEmptyingButton.setVisibility(mReverseVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Independent of the other two visibility variables.
            this.openContainerButton.setVisibility(mOpenContainerVisibility);
        }
        // Runs the icons' pending work in the same pass, so they update together with the texts.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView72);
    }
    /**
     * Starts as all ones, so the binding is pending before the constructor's invalidateAll narrows
     * the value to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): container
        flag 1 (0x2L): context
        flag 2 (0x4L): userInfo
        flag 3 (0x8L): visibility
        flag 4 (0x10L): reverseVisibility
        flag 5 (0x20L): openContainerVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
