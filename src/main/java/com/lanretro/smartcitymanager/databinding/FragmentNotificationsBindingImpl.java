/*
 * Links the fragment_notifications layout to a NotificationSettingsPush object through eleven
 * included toggle bindings, each showing one Boolean flag under a fixed title. setSettings sets
 * dirty bit 0x1 and requests a rebind; executeBindings then reads the eleven getters and pushes
 * the results into the toggles with setValue. In the other direction, when a toggle signals a
 * change for BR.value, its PropertyChangedInverseListener writes the new Boolean back through the
 * matching setter. Bit 0x4, set by invalidateAll, also sets the titles and registers those
 * listeners. Every method reads and writes mDirtyFlags under synchronized(this).
 */
package com.lanretro.smartcitymanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.BR;
import com.lanretro.smartcitymanager.R;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

    /**
     * sIncludes describes a 15-slot binding array; slot 1, the LinearLayout, holds eleven includes
     * of reusable_notification_toggle at slots 2 to 12, and each one is captured as a
     * ReusableNotificationToggleBinding rather than as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle", "reusable_notification_toggle"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle, R.layout.reusable_notification_toggle});
        // The toolbar goes to slot 13 and the nested scroll view to slot 14, and the private
        // constructor reads those indices; slot 0 is the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.nestedScrollView, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Field names do not follow slot order: mboundView11 to mboundView19 take slots 2 to 10,
     * mboundView110 takes slot 11 and mboundView111 takes slot 12.
     */
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView11;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView110;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView111;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView12;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView13;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView14;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView15;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView16;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView17;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView18;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding mboundView19;
    /**
     * Each mOldEventValue field remembers the inverse listener last registered on one toggle, so
     * the next registration can pass the previous one to setBindingInverseListener; all start
     * null.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue1018298942;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue1153856375;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue1475526511;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue155522661;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue1865131521;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue2116111146;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue223614307;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue501183814;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue52416896;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue62624486;
    @Nullable
    private androidx.databinding.InverseBindingListener mOldEventValue632618280;
    // listeners
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView11value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Runs when mboundView11 signals a change for BR.value; the Boolean it returns, null
        // included, is written to settings through setBinIsFull.
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.binIsFull.get()
            //         is NotificationSettingsPush.binIsFull.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView11.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            // The field is copied to a local and checked once; if no settings object has been set,
            // the toggle's new value is dropped and nothing else keeps it.
            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                // This write does not mark this binding dirty, because onFieldChange observes
                // nothing, so the other toggles are not re-read from settings.
                mSettings.setBinIsFull(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView110 (slot 11), writing to setClosingHatchNotPossible.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView110value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.closingHatchNotPossible.get()
            //         is NotificationSettingsPush.closingHatchNotPossible.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView110.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setClosingHatchNotPossible(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView111 (slot 12), writing to setOpeningHatchNotPossible.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView111value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.openingHatchNotPossible.get()
            //         is NotificationSettingsPush.openingHatchNotPossible.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView111.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setOpeningHatchNotPossible(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView12 (slot 3), writing to setBinIsAlmostFull.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView12value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.binIsAlmostFull.get()
            //         is NotificationSettingsPush.binIsAlmostFull.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView12.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setBinIsAlmostFull(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView13 (slot 4), writing to setBinEmptied.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView13value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.binEmptied.get()
            //         is NotificationSettingsPush.binEmptied.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView13.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setBinEmptied(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView14 (slot 5), writing to setDoorIsOpen.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView14value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.doorIsOpen.get()
            //         is NotificationSettingsPush.doorIsOpen.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView14.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setDoorIsOpen(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView15 (slot 6), writing to setHatchIsOpen.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView15value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.hatchIsOpen.get()
            //         is NotificationSettingsPush.hatchIsOpen.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView15.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setHatchIsOpen(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView16 (slot 7), writing to setBatteryLow.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView16value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.batteryLow.get()
            //         is NotificationSettingsPush.batteryLow.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView16.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setBatteryLow(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView17 (slot 8), writing to setSensorDefect.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView17value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.sensorDefect.get()
            //         is NotificationSettingsPush.sensorDefect.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView17.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setSensorDefect(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView18 (slot 9), writing to setNoCommunication.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView18value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.noCommunication.get()
            //         is NotificationSettingsPush.noCommunication.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView18.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setNoCommunication(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView19 (slot 10), writing to setCompressionNotPossible.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView19value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of NotificationSettingsPush.compressionNotPossible.get()
            //         is NotificationSettingsPush.compressionNotPossible.set((Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = mboundView19.getValue();
            // mSettings != null
            boolean mSettingsJavaLangObjectNull = false;
            // mSettings
            com.lanretro.smartcitymanager.model.NotificationSettingsPush mSettings = FragmentNotificationsBindingImpl.this.mSettings;

            mSettingsJavaLangObjectNull = (mSettings) != (null);
            if (mSettingsJavaLangObjectNull) {

                mSettings.setCompressionNotPossible(((java.lang.Boolean) callbackArg_0));
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 15-entry array using sIncludes and sViewsWithIds; the
     * private constructor then takes each view or binding by index.
     */
    public FragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so this binding registers no observed fields of its own; slots 14
        // and 13 go to the base class's nestedScrollView and toolbar.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[2];
        // Each included toggle binding is registered as contained in this one, and the methods
        // below also invalidate it, give it the lifecycle owner and execute it.
        setContainedBinding(this.mboundView11);
        this.mboundView110 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[11];
        setContainedBinding(this.mboundView110);
        this.mboundView111 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[12];
        setContainedBinding(this.mboundView111);
        this.mboundView12 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[9];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBinding) bindings[10];
        setContainedBinding(this.mboundView19);
        // Associates root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // The first pass starts from bit 0x4, which also selects the 0x1 work; settings is still
        // null here, so every toggle first gets a title, a listener and a null value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1L and any pending 0x1; nothing
                // is lost, because the 0x5 mask in executeBindings also runs the value block when
                // only 0x4 is set.
                mDirtyFlags = 0x4L;
        }
        // The toggles are invalidated too, so a full rebind reaches the included layouts as well
        // as this binding's own flags.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView110.invalidateAll();
        mboundView111.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock, then each toggle in the same order as
            // invalidateAll; the first one with pending work returns true, so false means this
            // binding and all eleven children have nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView110.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only settings and context belong to this layout. Any other id returns false
     * without touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A known id with a value of the wrong runtime type fails at the cast with
        // ClassCastException; null is accepted for both ids.
        if (BR.settings == variableId) {
            setSettings((com.lanretro.smartcitymanager.model.NotificationSettingsPush) variable);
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
    public void setSettings(@Nullable com.lanretro.smartcitymanager.model.NotificationSettingsPush Settings) {
        // The reference is stored before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new object.
        this.mSettings = Settings;
        synchronized(this) {
            // Example: flags go from 0x0 to 0x1; in executeBindings 0x1 & 0x5 is nonzero, so all
            // values are read and pushed, while 0x1 & 0x4 is zero, so titles and listeners stay as
            // they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        // Only stores the reference: no dirty bit, notification or rebind follows, and
        // executeBindings never reads mContext, so setting it changes no view.
        this.mContext = Context;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every included toggle gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView110.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to handle; returning false sets no dirty bit, so
        // changes made inside the settings object, including those from the inverse listeners,
        // show only after setSettings or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setSettings that runs during this
        // pass sets 0x1 again and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // settings
        com.lanretro.smartcitymanager.model.NotificationSettingsPush settings = mSettings;
        // settings.getDoorIsOpen()
        java.lang.Boolean settingsDoorIsOpen = null;
        // settings.getBinIsFull()
        java.lang.Boolean settingsBinIsFull = null;
        // settings.getHatchIsOpen()
        java.lang.Boolean settingsHatchIsOpen = null;
        // settings.getSensorDefect()
        java.lang.Boolean settingsSensorDefect = null;
        // settings.getClosingHatchNotPossible()
        java.lang.Boolean settingsClosingHatchNotPossible = null;
        // settings.getBinIsAlmostFull()
        java.lang.Boolean settingsBinIsAlmostFull = null;
        // settings.getBinEmptied()
        java.lang.Boolean settingsBinEmptied = null;
        // settings.getBatteryLow()
        java.lang.Boolean settingsBatteryLow = null;
        // settings.getNoCommunication()
        java.lang.Boolean settingsNoCommunication = null;
        // settings.getOpeningHatchNotPossible()
        java.lang.Boolean settingsOpeningHatchNotPossible = null;
        // settings.getCompressionNotPossible()
        java.lang.Boolean settingsCompressionNotPossible = null;

        // Mask 0x5 selects a new settings object (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With no settings object every local stays null, so each toggle is given a null
                // value, not false.
                if (settings != null) {
                    // read settings.getDoorIsOpen()
                    settingsDoorIsOpen = settings.getDoorIsOpen();
                    // read settings.getBinIsFull()
                    settingsBinIsFull = settings.getBinIsFull();
                    // read settings.getHatchIsOpen()
                    settingsHatchIsOpen = settings.getHatchIsOpen();
                    // read settings.getSensorDefect()
                    settingsSensorDefect = settings.getSensorDefect();
                    // read settings.getClosingHatchNotPossible()
                    settingsClosingHatchNotPossible = settings.getClosingHatchNotPossible();
                    // read settings.getBinIsAlmostFull()
                    settingsBinIsAlmostFull = settings.getBinIsAlmostFull();
                    // read settings.getBinEmptied()
                    settingsBinEmptied = settings.getBinEmptied();
                    // read settings.getBatteryLow()
                    settingsBatteryLow = settings.getBatteryLow();
                    // read settings.getNoCommunication()
                    settingsNoCommunication = settings.getNoCommunication();
                    // read settings.getOpeningHatchNotPossible()
                    settingsOpeningHatchNotPossible = settings.getOpeningHatchNotPossible();
                    // read settings.getCompressionNotPossible()
                    settingsCompressionNotPossible = settings.getCompressionNotPossible();
                }
        }
        // Titles come from the root view's string resources and are set only on a full
        // invalidation; each toggle's listener is registered together with the old one, which is
        // null on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView11.setTitle(getRoot().getResources().getString(R.string.notifications_bin_is_full));
            setBindingInverseListener(this.mboundView11, this.mOldEventValue62624486, this.mboundView11value);
            this.mboundView110.setTitle(getRoot().getResources().getString(R.string.notifications_closing_hatch_not_possible));
            setBindingInverseListener(this.mboundView110, this.mOldEventValue1475526511, this.mboundView110value);
            this.mboundView111.setTitle(getRoot().getResources().getString(R.string.notifications_opening_hatch_not_possible));
            setBindingInverseListener(this.mboundView111, this.mOldEventValue223614307, this.mboundView111value);
            this.mboundView12.setTitle(getRoot().getResources().getString(R.string.notifications_bin_is_almost_full));
            setBindingInverseListener(this.mboundView12, this.mOldEventValue632618280, this.mboundView12value);
            this.mboundView13.setTitle(getRoot().getResources().getString(R.string.notifications_bin_emptied));
            setBindingInverseListener(this.mboundView13, this.mOldEventValue1153856375, this.mboundView13value);
            this.mboundView14.setTitle(getRoot().getResources().getString(R.string.notifications_door_is_open));
            setBindingInverseListener(this.mboundView14, this.mOldEventValue1865131521, this.mboundView14value);
            this.mboundView15.setTitle(getRoot().getResources().getString(R.string.notifications_hatch_is_open));
            setBindingInverseListener(this.mboundView15, this.mOldEventValue155522661, this.mboundView15value);
            this.mboundView16.setTitle(getRoot().getResources().getString(R.string.notifications_battery_is_low));
            setBindingInverseListener(this.mboundView16, this.mOldEventValue2116111146, this.mboundView16value);
            this.mboundView17.setTitle(getRoot().getResources().getString(R.string.notifications_sensor_defect));
            setBindingInverseListener(this.mboundView17, this.mOldEventValue52416896, this.mboundView17value);
            this.mboundView18.setTitle(getRoot().getResources().getString(R.string.notifications_no_communications));
            setBindingInverseListener(this.mboundView18, this.mOldEventValue501183814, this.mboundView18value);
            this.mboundView19.setTitle(getRoot().getResources().getString(R.string.notifications_compression_not_possible));
            setBindingInverseListener(this.mboundView19, this.mOldEventValue1018298942, this.mboundView19value);
        }
        // Uses the same mask as the reads, so each toggle receives exactly the value just read, or
        // null when settings is null.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setValue(settingsBinIsFull);
            this.mboundView110.setValue(settingsClosingHatchNotPossible);
            this.mboundView111.setValue(settingsOpeningHatchNotPossible);
            this.mboundView12.setValue(settingsBinIsAlmostFull);
            this.mboundView13.setValue(settingsBinEmptied);
            this.mboundView14.setValue(settingsDoorIsOpen);
            this.mboundView15.setValue(settingsHatchIsOpen);
            this.mboundView16.setValue(settingsBatteryLow);
            this.mboundView17.setValue(settingsSensorDefect);
            this.mboundView18.setValue(settingsNoCommunication);
            this.mboundView19.setValue(settingsCompressionNotPossible);
        }
        // The old-listener fields are updated only after every setBindingInverseListener call
        // above has used the previous values; if this block ran earlier, each call would get the
        // new listener as both old and new.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mOldEventValue62624486 = this.mboundView11value;
            this.mOldEventValue1475526511 = this.mboundView110value;
            this.mOldEventValue223614307 = this.mboundView111value;
            this.mOldEventValue632618280 = this.mboundView12value;
            this.mOldEventValue1153856375 = this.mboundView13value;
            this.mOldEventValue1865131521 = this.mboundView14value;
            this.mOldEventValue155522661 = this.mboundView15value;
            this.mOldEventValue2116111146 = this.mboundView16value;
            this.mOldEventValue52416896 = this.mboundView17value;
            this.mOldEventValue501183814 = this.mboundView18value;
            this.mOldEventValue1018298942 = this.mboundView19value;
        }
        // Child passes run last, so each toggle applies the title and value it was just given
        // within this same pass instead of waiting for its own rebind.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView110);
        executeBindingsOn(mboundView111);
    }
}
