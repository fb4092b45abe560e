/*
 * Abstract binding for splash_screen that exposes its one TextView with an id and builds the
 * concrete SplashScreenBindingImpl through the data-binding runtime. Each plain inflate and bind
 * fills in DataBindingUtil's default component and calls its deprecated twin. The twin names
 * layout splash_screen, so the app mapper can check the root tag "layout/splash_screen_0" before
 * constructing the Impl.
 */
package com.fentarex.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for splash_screen: the version line is its only view with an id.
 */
@SuppressWarnings("unchecked")
public abstract class SplashScreenBinding extends androidx.databinding.ViewDataBinding {

	public final android.widget.TextView tvVersion;

	/**
	 * The Impl passes 0 for _localFieldCount, as the layout observes no fields.
	 */
	protected SplashScreenBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvVersion) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tvVersion = tvVersion;
	}

	public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (SplashScreenBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.splash_screen, root, attachToRoot, bindingComponent);
	}

	public static SplashScreenBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashScreenBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (SplashScreenBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fentarex.cms.R.layout.splash_screen, null, false, bindingComponent);
	}

	/**
	 * The view must be the layout's root still carrying the mapper's tag; a root with no tag fails
	 * in the mapper.
	 */
	public static SplashScreenBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashScreenBinding bind(View view, Object bindingComponent) {
		return (SplashScreenBinding)bind(bindingComponent, view, com.fentarex.cms.R.layout.splash_screen);
	}
}
