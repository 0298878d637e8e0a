/*
 * Connects MobileLoginFragment's fields to views in its inflated layout through ButterKnife and
 * sends taps to the fragment's onClick. bind looks up each id with findRequiredView and casts the
 * view to the field's type. For the four clickable views it also attaches a
 * DebouncingOnClickListener. unbind clears every field so the fragment keeps no reference to views
 * after its layout is released.
 */
package com.cyvimex.ui.member.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class MobileLoginFragment$$ViewBinder<T extends MobileLoginFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted description
        // is used in the resulting message.
        view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
        target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
        // The debouncing listener drops any click that arrives before the main thread has handled
        // the previous one, so a double tap produces a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // bt_login gets no listener here because the fragment's @OnClick list leaves it out; its
        // taps reach the presenter through the throttled RxView subscription in initView.
        view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
        target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");

        // The get-code text view shares the fragment's single onClick, which tells the views apart
        // by id.
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onClick'");
        target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login' and method 'onClick'");
        target.iv_wx_login = finder.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
        target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");

        view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
        target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");

        view = finder.findRequiredView(source, R.id.layoutThird, "field 'layoutThird'");
        target.layoutThird = finder.castView(view, R.id.layoutThird, "field 'layoutThird'");

        // viewMagin is declared as a plain View, so it is assigned directly with no castView.
        view = finder.findRequiredView(source, R.id.viewMagin, "field 'viewMagin'");
        target.viewMagin = view;
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so fragment code that runs later must not touch
        // them.
        target.bt_register = null;
        target.bt_login = null;
        target.tv_getcode = null;
        target.iv_qq_login = null;
        target.iv_wx_login = null;
        target.ed_code = null;
        target.ed_phone = null;
        target.layoutThird = null;
        target.viewMagin = null;
    }
}
