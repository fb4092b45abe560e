/*
 * Concrete binding for activity_plant_list that collects its views once. sViewsWithIds assigns
 * slots 1 to 4, and mapBindings fills a five-slot array from the root. The root ConstraintLayout
 * has the id main, so slot 0 becomes the main field instead of a separate root field. The layout
 * binds no variables, so the dirty flag only records whether a requested rebind has run.
 */
package com.fentarex.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlantListBindingImpl extends ActivityPlantListBinding{
    @SuppressWarnings("unused")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
            /**
             * Each slot here must match the bindings index cast in the private constructor. For
             * example, id_response_message is slot 4, so bindings[4] becomes idResponseMessage.
             */
            private static final android.util.SparseIntArray sViewsWithIds;
              static {
            sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.fentarex.cms.R.id.loader, 1);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv_lebel, 2);
                sViewsWithIds.put(com.fentarex.cms.R.id.rv_plant_list, 3);
                sViewsWithIds.put(com.fentarex.cms.R.id.id_response_message, 4);
    }

    public ActivityPlantListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slot 0 for the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPlantListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // main is the root, so clearing its tag comes just before setRootTag stores this binding
        // as the root's tag.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as needed before requestRebind schedules executeBindings, which
                // clears the mark.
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
        // Returns true for every variable id and keeps nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing here can cause a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // With no expressions to apply, a rebind only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
