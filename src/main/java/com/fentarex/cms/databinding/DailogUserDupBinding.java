/*
 * Abstract binding for the dailog_user_dup layout; its constructor receives every view reference
 * from the Impl and keeps each in a final field. The static factories come in pairs: each plain
 * inflate or bind fills in DataBindingUtil's default component and calls its deprecated twin,
 * which names layout dailog_user_dup to the data-binding runtime. The runtime asks the app mapper
 * for that id; the mapper checks the root's tag and builds DailogUserDupBindingImpl, and the twin
 * casts the result to this type.
 */
package com.fentarex.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for dailog_user_dup: the 29 value slots tv1 to tv29 and the Edit and Upload buttons.
 */
@SuppressWarnings("unchecked")
public abstract class DailogUserDupBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Each field is set once in the constructor. The view that ends up here is fixed by the slot
	 * the Impl reads, bindings[30] for this button.
	 */
	public final android.widget.Button btnEdit;

	public final android.widget.Button btnUploadData;

	/**
	 * The tv fields and the constructor parameters run in name-sorted order (tv1, tv10 to tv19,
	 * tv2, tv20 to tv29, tv3 to tv9). A position therefore does not match the number in the name:
	 * the fourth argument is tv10.
	 */
	public final android.widget.TextView tv1;

	public final android.widget.TextView tv10;

	public final android.widget.TextView tv11;

	public final android.widget.TextView tv12;

	public final android.widget.TextView tv13;

	public final android.widget.TextView tv14;

	public final android.widget.TextView tv15;

	public final android.widget.TextView tv16;

	public final android.widget.TextView tv17;

	public final android.widget.TextView tv18;

	public final android.widget.TextView tv19;

	public final android.widget.TextView tv2;

	public final android.widget.TextView tv20;

	public final android.widget.TextView tv21;

	public final android.widget.TextView tv22;

	public final android.widget.TextView tv23;

	public final android.widget.TextView tv24;

	public final android.widget.TextView tv25;

	public final android.widget.TextView tv26;

	public final android.widget.TextView tv27;

	public final android.widget.TextView tv28;

	public final android.widget.TextView tv29;

	public final android.widget.TextView tv3;

	public final android.widget.TextView tv4;

	public final android.widget.TextView tv5;

	public final android.widget.TextView tv6;

	public final android.widget.TextView tv7;

	public final android.widget.TextView tv8;

	public final android.widget.TextView tv9;

	/**
	 * _localFieldCount goes to ViewDataBinding, which sizes its list of observed fields from it.
	 * The Impl passes 0 because the layout observes nothing.
	 */
	protected DailogUserDupBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnEdit, android.widget.Button btnUploadData, android.widget.TextView tv1, android.widget.TextView tv10, android.widget.TextView tv11, android.widget.TextView tv12, android.widget.TextView tv13, android.widget.TextView tv14, android.widget.TextView tv15, android.widget.TextView tv16, android.widget.TextView tv17, android.widget.TextView tv18, android.widget.TextView tv19, android.widget.TextView tv2, android.widget.TextView tv20, android.widget.TextView tv21, android.widget.TextView tv22, android.widget.TextView tv23, android.widget.TextView tv24, android.widget.TextView tv25, android.widget.TextView tv26, android.widget.TextView tv27, android.widget.TextView tv28, android.widget.TextView tv29, android.widget.TextView tv3, android.widget.TextView tv4, android.widget.TextView tv5, android.widget.TextView tv6, android.widget.TextView tv7, android.widget.TextView tv8, android.widget.TextView tv9) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnEdit = btnEdit;
		this.btnUploadData = btnUploadData;
		this.tv1 = tv1;
		this.tv10 = tv10;
		this.tv11 = tv11;
		this.tv12 = tv12;
		this.tv13 = tv13;
		this.tv14 = tv14;
		this.tv15 = tv15;
		this.tv16 = tv16;
		this.tv17 = tv17;
		this.tv18 = tv18;
		this.tv19 = tv19;
		this.tv2 = tv2;
		this.tv20 = tv20;
		this.tv21 = tv21;
		this.tv22 = tv22;
		this.tv23 = tv23;
		this.tv24 = tv24;
		this.tv25 = tv25;
		this.tv26 = tv26;
		this.tv27 = tv27;
		this.tv28 = tv28;
		this.tv29 = tv29;
		this.tv3 = tv3;
		this.tv4 = tv4;
		this.tv5 = tv5;
		this.tv6 = tv6;
		this.tv7 = tv7;
		this.tv8 = tv8;
		this.tv9 = tv9;
	}

	/**
	 * With attachToRoot true the inflated tree is added to root; with false, root only supplies
	 * layout params.
	 */
	public static DailogUserDupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DailogUserDupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (DailogUserDupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.dailog_user_dup, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates with no parent and no attach, so the caller must add the root view itself.
	 */
	public static DailogUserDupBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DailogUserDupBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (DailogUserDupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.dailog_user_dup, null, false, bindingComponent);
	}

	/**
	 * The view must be this layout's root, still carrying the tag "layout/dailog_user_dup_0"; a
	 * root with no tag makes the mapper throw.
	 */
	public static DailogUserDupBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DailogUserDupBinding bind(View view, Object bindingComponent) {
		// This bind is ViewDataBinding's static bind(Object, View, int), not an overload in this
		// class. The cast holds because the mapper returns DailogUserDupBindingImpl for this id.
		return (DailogUserDupBinding)bind(bindingComponent, view, com.fentarex.cms.R.layout.dailog_user_dup);
	}
}
