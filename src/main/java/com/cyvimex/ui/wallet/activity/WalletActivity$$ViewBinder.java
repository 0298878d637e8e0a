/*
 * Binds WalletActivity's five view fields: each required view is looked up by id in the source and
 * cast to the field's type, and unbind clears all five again.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.top_ly, "field 'top_ly'");
		target.top_ly = finder.castView(view, R.id.top_ly, "field 'top_ly'");
		// The title id comes from the zxing library's R class rather than the app's, so the bound
		// layout must contain a view with that id or findRequiredView fails.
		view = finder.findRequiredView(source, com.xsf.zxing.R.id.title, "field 'title'");
		target.title = finder.castView(view, com.xsf.zxing.R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
		target.balance = finder.castView(view, R.id.balance, "field 'balance'");
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.mToolbar = null;
		target.top_ly = null;
		target.title = null;
		target.balance = null;
	}
}
