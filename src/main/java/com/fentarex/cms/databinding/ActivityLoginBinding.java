/*
 * Exposes the views of the activity_login layout as typed public final fields and offers static
 * ways to obtain them. The inflate overloads create the layout, and the bind overloads wrap a view
 * that is already inflated. Each overload without a component argument passes DataBindingUtil's
 * default component to its Deprecated twin. That twin hands the activity_login resource to
 * ViewDataBinding. A concrete subclass supplies the views through the protected constructor.
 */
package com.fentarex.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {

	public final com.google.android.material.textfield.TextInputEditText currentDateEditText;

	public final android.widget.LinearLayout linearLayout;

	public final android.widget.Button login;

	public final com.google.android.material.textfield.TextInputEditText mobileNoEditText;

	public final android.widget.ProgressBar pbLoader;

	/**
	 * Declared as a plain View, so only View methods are available on it without a cast.
	 */
	public final View progressBarLoading;

	public final android.widget.TextView registerTextview;

	/**
	 * Stores each view exactly as it is passed in. ActivityLoginBindingImpl passes them from its
	 * bindings array, and passes 0 as the local field count because nothing is observed.
	 */
	protected ActivityLoginBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText currentDateEditText, android.widget.LinearLayout linearLayout, android.widget.Button login, com.google.android.material.textfield.TextInputEditText mobileNoEditText, android.widget.ProgressBar pbLoader, View progressBarLoading, android.widget.TextView registerTextview) {
		super(_bindingComponent, _root, _localFieldCount);
		this.currentDateEditText = currentDateEditText;
		this.linearLayout = linearLayout;
		this.login = login;
		this.mobileNoEditText = mobileNoEditText;
		this.pbLoader = pbLoader;
		this.progressBarLoading = progressBarLoading;
		this.registerTextview = registerTextview;
	}

	/**
	 * root supplies the layout params for the inflated tree. When attachToRoot is true, the tree
	 * is also added to root as a child.
	 */
	public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Takes an explicit binding component in place of the default one, then returns the inflated
	 * layout cast to this type.
	 */
	@Deprecated
	public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ActivityLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.activity_login, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates with no parent, so the root view gets no parent layout params and is not attached
	 * to anything.
	 */
	public static ActivityLoginBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityLoginBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (ActivityLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.activity_login, null, false, bindingComponent);
	}

	/**
	 * Wraps a view already inflated from activity_login, for example one set by setContentView,
	 * without inflating it again.
	 */
	public static ActivityLoginBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityLoginBinding bind(View view, Object bindingComponent) {
		return (ActivityLoginBinding)bind(bindingComponent, view, com.fentarex.cms.R.layout.activity_login);
	}
}
