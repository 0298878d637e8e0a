/*
 * Connects PaySuccessActivity to its views. bind looks up each required view by id and casts it
 * into the matching field. Clicks on the submit button go through a debouncing listener to
 * target.onClick. unbind sets the same seven fields back to null, so the activity no longer holds
 * those views.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This one bt_submit lookup fills the field and also receives the click listener, so both
        // refer to the same view instance. findRequiredView fails with the given description if
        // the layout lacks the id.
        View view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.price = finder.castView(finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.account = finder.castView(finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
        target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.textInfo = finder.castView(finder.findRequiredView(source, R.id.textInfo, "field 'textInfo'"), R.id.textInfo, "field 'textInfo'");
        target.title_info = finder.castView(finder.findRequiredView(source, R.id.title_info, "field 'title_info'"), R.id.title_info, "field 'title_info'");
    }

    @Override
    public void unbind(T target) {
        target.bt_submit = null;
        target.price = null;
        target.account = null;
        target.type = null;
        target.time = null;
        target.textInfo = null;
        target.title_info = null;
    }
}
