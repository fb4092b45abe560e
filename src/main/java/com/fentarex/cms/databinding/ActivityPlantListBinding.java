/*
 * Exposes the views of activity_plant_list, including a RecyclerView and two TextViews, as typed
 * public final fields. inflate creates the layout and bind wraps an existing view. The overloads
 * without a component argument pass DataBindingUtil's default component to their Deprecated twins,
 * and those twins give ViewDataBinding the activity_plant_list resource. The subclass fills the
 * fields through the protected constructor.
 */
package com.fentarex.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public abstract class ActivityPlantListBinding extends androidx.databinding.ViewDataBinding {

	public final android.widget.TextView idResponseMessage;

	public final android.widget.RelativeLayout loader;

	/**
	 * This is also the layout's root view, because the root ConstraintLayout carries this id.
	 */
	public final androidx.constraintlayout.widget.ConstraintLayout main;

	public final androidx.recyclerview.widget.RecyclerView rvPlantList;

	public final android.widget.TextView tvLebel;

	/**
	 * Keeps each view as passed. The subclass supplies them from its bindings array, with 0
	 * observed fields.
	 */
	protected ActivityPlantListBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView idResponseMessage, android.widget.RelativeLayout loader, androidx.constraintlayout.widget.ConstraintLayout main, androidx.recyclerview.widget.RecyclerView rvPlantList, android.widget.TextView tvLebel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.idResponseMessage = idResponseMessage;
		this.loader = loader;
		this.main = main;
		this.rvPlantList = rvPlantList;
		this.tvLebel = tvLebel;
	}

	/**
	 * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
	 * its layout params.
	 */
	public static ActivityPlantListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Uses the given binding component and casts the result to this binding type.
	 */
	@Deprecated
	public static ActivityPlantListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ActivityPlantListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.activity_plant_list, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates with a null parent and without attaching, so the root view gets no parent layout
	 * params.
	 */
	public static ActivityPlantListBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPlantListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (ActivityPlantListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.activity_plant_list, null, false, bindingComponent);
	}

	/**
	 * Wraps an already inflated activity_plant_list view instead of creating a new one.
	 */
	public static ActivityPlantListBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPlantListBinding bind(View view, Object bindingComponent) {
		return (ActivityPlantListBinding)bind(bindingComponent, view, com.fentarex.cms.R.layout.activity_plant_list);
	}
}
