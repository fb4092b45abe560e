/*
 * Concrete dailog_user_dup binding that only locates views. The public constructor has mapBindings
 * walk the inflated tree into a 32-slot array guided by sViewsWithIds. The private constructor
 * then casts those slots into the parent's fields, tags the root and schedules one binding pass.
 * The layout declares no variables or expressions, so that pass only clears mDirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings share under the object's lock.
 */
package com.fentarex.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DailogUserDupBindingImpl extends DailogUserDupBinding{
    /**
     * Null here tells mapBindings there are no included layouts to map.
     */
    @SuppressWarnings("unused")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
            /**
             * Slot 0 is the root LinearLayout; tv1 to tv29 are slots 1 to 29, then btn_edit and btn_upload_data.
             */
            private static final android.util.SparseIntArray sViewsWithIds;
              static {
            // Values are slots in the bindings array and must stay below the 32 given to
            // mapBindings. Each tvN id maps to N, so tvN lands in bindings[N].
            sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.fentarex.cms.R.id.tv1, 1);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv2, 2);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv3, 3);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv4, 4);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv5, 5);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv6, 6);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv7, 7);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv8, 8);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv9, 9);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv10, 10);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv11, 11);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv12, 12);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv13, 13);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv14, 14);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv15, 15);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv16, 16);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv17, 17);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv18, 18);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv19, 19);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv20, 20);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv21, 21);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv22, 22);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv23, 23);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv24, 24);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv25, 25);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv26, 26);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv27, 27);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv28, 28);
                sViewsWithIds.put(com.fentarex.cms.R.id.tv29, 29);
                sViewsWithIds.put(com.fentarex.cms.R.id.btn_edit, 30);
                sViewsWithIds.put(com.fentarex.cms.R.id.btn_upload_data, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DailogUserDupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is one root slot plus 29 text views plus 2 buttons, so the highest slot, 31, still
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DailogUserDupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing is observed. The arguments must follow the parent's
        // name-sorted parameter order: the buttons from bindings[30] and [31] first, then text
        // views 1, 10 to 19, 2, 20 to 29, 3 to 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is filled from the root's layout tag, not from sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView0 is the root, so this clears the "layout/dailog_user_dup_0" tag the mapper
        // matched, and setRootTag then attaches this binding to the root. Afterwards the root has
        // no plain tag, so calling bind on it again reaches requireTag in the mapper and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and schedules the first pass. Without this
        // call, hasPendingBindings would stay true until something else ran executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later on the UI thread rather than
        // running it here.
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
        // Accepts every id and value, stores nothing and reports true, since there are no layout
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change can ever ask for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // This is the whole pass: there are no expressions to evaluate, so views keep whatever the
        // calling code puts in them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
