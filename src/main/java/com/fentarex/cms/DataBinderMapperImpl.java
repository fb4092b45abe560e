/*
 * Turns layout ids and root-view tags into the binding classes of the five bound layouts.
 * getDataBinder takes a layout id, checks the root view's tag against that layout's
 * "layout/<name>_0" string, and only then builds the Impl. getLayoutId goes the other way, from a
 * tag to a layout id, through a table held in a nested class. convertBrIdToString names
 * binding-resource ids from a second such table, and each table is filled the first time its class
 * is used.
 */
package com.fentarex.cms;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentarex.cms.databinding.ActivityLoginBindingImpl;
import com.fentarex.cms.databinding.ActivityPlantListBindingImpl;
import com.fentarex.cms.databinding.ActivityRegisterBindingImpl;
import com.fentarex.cms.databinding.DailogUserDupBindingImpl;
import com.fentarex.cms.databinding.SplashScreenBindingImpl;

import java.util.HashMap;

/**
 * Maps each bound layout to its binding class. The root view of each layout must carry the tag
 * "layout/<name>_0". Layout ids are compared with if, so the mapper does not need final R ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each branch needs both the id and the tag to match. A known id with the wrong tag throws
     * IllegalArgumentException instead of trying the other layouts: for example, activity_login
     * requested for a root tagged "layout/splash_screen_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_login) {
            Object tag = requireTag(view);
            if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_register) {
            Object tag = requireTag(view);
            if ("layout/activity_register_0".equals(tag)) {
                return new ActivityRegisterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_plant_list) {
            Object tag = requireTag(view);
            if ("layout/activity_plant_list_0".equals(tag)) {
                return new ActivityPlantListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_plant_list is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.splash_screen) {
            Object tag = requireTag(view);
            if ("layout/splash_screen_0".equals(tag)) {
                return new SplashScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.dailog_user_dup) {
            Object tag = requireTag(view);
            if ("layout/dailog_user_dup_0".equals(tag)) {
                return new DailogUserDupBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dailog_user_dup is invalid. Received: " + tag);
        }
        // Any other layout id gives null, which tells the caller this mapper has no binding for
        // it.
        return null;
    }

    /**
     * Every branch calls this, so a root with no tag fails with RuntimeException before any tag
     * comparison, rather than with the invalid-tag message.
     */
    private static Object requireTag(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return tag;
    }

    /**
     * No bound layout has a merge root, so there is nothing to bind from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for a null tag and for a tag not in the table. Android never assigns 0 as a
     * resource id, so 0 reads as not found.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only id 0, "_all", is registered; any other id returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class: the JVM runs its static block on first use, so the table is built on the first
     * convertBrIdToString call.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Its five keys are the same tags getDataBinder compares. A layout added to one method must
     * also be added to the other, or tag and id lookups disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_plant_list_0", R.layout.activity_plant_list);
            sKeys.put("layout/splash_screen_0", R.layout.splash_screen);
            sKeys.put("layout/dailog_user_dup_0", R.layout.dailog_user_dup);
        }
    }
}
