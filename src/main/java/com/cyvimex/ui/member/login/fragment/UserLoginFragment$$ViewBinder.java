/*
 * Connects UserLoginFragment's fields to views in its inflated layout through ButterKnife and
 * wires their taps. bind finds each required id, casts it to the field's type, and attaches
 * debounced listeners: register calls register(), while login, QQ and WeChat call onClick. unbind
 * clears each field so no view reference outlives the layout.
 */
package com.cyvimex.ui.member.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class UserLoginFragment$$ViewBinder<T extends UserLoginFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'register'");
        target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
        // Register taps go to register() rather than onClick, matching the separate @OnClick on
        // that method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });

        view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
        target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
        // This listener calls onClick, but onClick has no bt_login case; the login request itself
        // comes from the RxView subscription in initView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The two text fields get no listener and are only read when the login string is built.
        view = finder.findRequiredView(source, R.id.ed_user, "field 'ed_user'");
        target.ed_user = finder.castView(view, R.id.ed_user, "field 'ed_user'");

        view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
        target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");

        view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onClick'");
        target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // A debouncing listener drops a click that arrives before the main thread has processed
        // the previous one.
        view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login' and method 'onClick'");
        target.iv_wx_login = finder.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.layoutThird, "field 'layoutThird'");
        target.layoutThird = finder.castView(view, R.id.layoutThird, "field 'layoutThird'");

        // viewMagin is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.viewMagin, "field 'viewMagin'");
        target.viewMagin = view;
    }

    @Override
    public void unbind(T target) {
        // Every view field is nulled, so fragment code must not use them after unbind.
        target.bt_register = null;
        target.bt_login = null;
        target.ed_user = null;
        target.ed_password = null;
        target.iv_qq_login = null;
        target.iv_wx_login = null;
        target.layoutThird = null;
        target.viewMagin = null;
    }
}
