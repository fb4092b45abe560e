/*
 * Exposes the views of the activity_register layout, including three TextInputEditText inputs, a
 * button and a progress bar, as typed public final fields. The static inflate and bind methods
 * produce an instance. Each overload without a component argument passes DataBindingUtil's default
 * component to a Deprecated overload, which gives ViewDataBinding the activity_register resource
 * and casts the result. A concrete subclass supplies the views through the protected constructor.
 */
package com.fentarex.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public abstract class ActivityRegisterBinding extends androidx.databinding.ViewDataBinding {

	public final android.widget.LinearLayout linearLayout;

	public final android.widget.TextView loginTextView;

	public final com.google.android.material.textfield.TextInputEditText mobileNoEditText;

	public final android.widget.ProgressBar pbLoader;

	public final android.widget.Button register;

	/**
	 * Despite the til prefix, this field holds an edit text, as its type and the cast in the
	 * subclass show.
	 */
	public final com.google.android.material.textfield.TextInputEditText tilDeviceId;

	public final com.google.android.material.textfield.TextInputEditText usernameEditText;

	/**
	 * Assigns each view unchanged. ActivityRegisterBindingImpl passes them from its bindings array
	 * and declares 0 observed fields.
	 */
	protected ActivityRegisterBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearLayout, android.widget.TextView loginTextView, com.google.android.material.textfield.TextInputEditText mobileNoEditText, android.widget.ProgressBar pbLoader, android.widget.Button register, com.google.android.material.textfield.TextInputEditText tilDeviceId, com.google.android.material.textfield.TextInputEditText usernameEditText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.linearLayout = linearLayout;
		this.loginTextView = loginTextView;
		this.mobileNoEditText = mobileNoEditText;
		this.pbLoader = pbLoader;
		this.register = register;
		this.tilDeviceId = tilDeviceId;
		this.usernameEditText = usernameEditText;
	}

	/**
	 * root provides the layout params. attachToRoot decides whether the inflated tree is also
	 * added as a child of root.
	 */
	public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates activity_register using the given component instead of the default one.
	 */
	@Deprecated
	public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ActivityRegisterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.activity_register, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates without a parent, so nothing is attached and no parent layout params are applied.
	 */
	public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityRegisterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (ActivityRegisterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.activity_register, null, false, bindingComponent);
	}

	/**
	 * Binds to a view already inflated from activity_register, so no second inflation happens.
	 */
	public static ActivityRegisterBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Looks up the binding for the given view with an explicit component and casts it to this
	 * type.
	 */
	@Deprecated
	public static ActivityRegisterBinding bind(View view, Object bindingComponent) {
		return (ActivityRegisterBinding)bind(bindingComponent, view, com.fentarex.cms.R.layout.activity_register);
	}
}
