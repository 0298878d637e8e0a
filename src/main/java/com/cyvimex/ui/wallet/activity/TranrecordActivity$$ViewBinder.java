/*
 * Binds TranrecordActivity's list and error views: bind looks up each required id in the source
 * and casts it into the target field, and unbind nulls both fields so the views are released.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class TranrecordActivity$$ViewBinder<T extends TranrecordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
		target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
		view = finder.findRequiredView(source, R.id.err_view, "field 'errView'");
		target.errView = finder.castView(view, R.id.err_view, "field 'errView'");
	}

	@Override
	public void unbind(T target) {
		target.recyclerview = null;
		target.errView = null;
	}
}
