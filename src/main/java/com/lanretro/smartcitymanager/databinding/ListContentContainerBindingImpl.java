/*
 * Binds one list row to a Container2. The serial and name go into two TextViews, and the
 * container's filling status, read with the bound Context, goes to an included
 * reusable_container_icon binding. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the values whose inputs changed. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also act on the included binding, so the parent and the child stay in step.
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

public class ListContentContainerBindingImpl extends ListContentContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the root layout at 0, serial at 1, name at 2 and the included
        // reusable_container_icon at 3. The count must match the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"reusable_container_icon"},
            new int[] {3},
            new int[] {R.layout.reusable_container_icon});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding mboundView3;

    public ListContentContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListContentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. No field is observed, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView3 = (com.lanretro.smartcitymanager.databinding.ReusableContainerIconBinding) bindings[3];
        // Links the included icon binding to this parent, so a rebind it requests goes through the
        // parent instead of being scheduled on its own.
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views in the inflated tree.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.serial.setTag(null);
        // Stores this binding on the root view, so looking up the binding of that view later
        // returns this instance.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here: 0x4 alone passes both the 0x7 and
                // 0x5 checks in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        // The included icon keeps its own dirty flags, so it has to be invalidated separately to
        // redraw as well.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included icon counts too, since executeBindings pushes the status
        // into it.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only container and context belong to this layout. Any other id returns
        // false.
        if (BR.container == variableId) {
            setContainer((com.lanretro.smartcitymanager.model.Container2) variable);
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
    public void setContainer(@Nullable com.lanretro.smartcitymanager.model.Container2 Container) {
        this.mContainer = Container;
        // Bit 0x1 marks the container as changed, which drives the name, serial and status
        // updates.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.container);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        // Bit 0x2 marks the context as changed. Only the filling status reads the context, so name
        // and serial are not rewritten for it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this row.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String containerName = null;
        java.lang.String containerSerial = null;
        // Local copies keep one container and one context for the whole pass, even if a setter
        // replaces the fields meanwhile.
        com.lanretro.smartcitymanager.model.Container2 mContainer = this.mContainer;
        android.content.Context mContext = this.mContext;
        com.lanretro.smartcitymanager.model.Container.Status containerFillingStatus = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Name and serial depend only on the container, so they are read under 0x5 (container
            // or full refresh). Example: after only setContext, dirtyFlags is 0x2 and 0x2 & 0x5 is
            // 0, so both TextViews keep their current text.
            if ((dirtyFlags & 0x5L) != 0) {

                if (mContainer != null) {
                    // read mContainer.name
                    containerName = mContainer.getName();
                    // read mContainer.serial
                    containerSerial = mContainer.getSerial();
                }
            }


                // The filling status needs both container and context, so it is recomputed for any
                // bit in 0x7. A null container leaves it null.
                if (mContainer != null) {
                    // read mContainer.getFillingStatus(mContext)
                    containerFillingStatus = mContainer.getFillingStatus(mContext);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The status is handed over even when it is null, so a row reused for a null container
            // clears the icon's previous status.
            this.mboundView3.setStatus(containerFillingStatus);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, containerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serial, containerSerial);
        }
        // Runs the included binding's pending work now, so the new status reaches its views in
        // this same pass.
        executeBindingsOn(mboundView3);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): container
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
