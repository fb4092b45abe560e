/*
 * Concrete binding for activity_register: it finds the layout's views once and passes them to
 * ActivityRegisterBinding. sViewsWithIds gives the seven view ids slots 1 to 7. mapBindings fills
 * an eight-slot array whose slot 0 is the root ConstraintLayout. The private constructor casts
 * each slot into the matching field. No variables are bound, so the dirty flag only tracks whether
 * a requested rebind has run.
 */
package com.fentarex.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding{
    @SuppressWarnings("unused")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
            /**
             * The private constructor reads bindings by these slot numbers. For example,
             * usernameEditText is slot 1, so bindings[1] becomes the last view argument.
             */
            private static final android.util.SparseIntArray sViewsWithIds;
              static {
            sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.fentarex.cms.R.id.usernameEditText, 1);
                sViewsWithIds.put(com.fentarex.cms.R.id.mobileNoEditText, 2);
                sViewsWithIds.put(com.fentarex.cms.R.id.tilDeviceId, 3);
                sViewsWithIds.put(com.fentarex.cms.R.id.register, 4);
                sViewsWithIds.put(com.fentarex.cms.R.id.pb_loader, 5);
                sViewsWithIds.put(com.fentarex.cms.R.id.loginTextView, 6);
                sViewsWithIds.put(com.fentarex.cms.R.id.linearLayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root in slot 0 and the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // mapBindings fills slot 0 with the root even though the root has no entry in
        // sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, setRootTag stores this binding as that tag, which links
        // the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks that a rebind is pending. requestRebind schedules executeBindings,
                // which resets the value to 0.
                mDirtyFlags = 0x1L;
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
        // Any variable id is accepted and true is returned without storing anything, because the
        // layout binds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never start a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // No expressions exist, so executing the bindings only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
