/*
 * Binds SafetyVerifyActivity's confirm button, answer field and question chooser to their views by
 * id, and clears them again in unbind. Both the button and the chooser forward clicks to the same
 * setBt_ok method, which tells them apart by view id.
 */
package com.cyvimex.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class SafetyVerifyActivity$$ViewBinder<T extends SafetyVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this description if bt_ok is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'setBt_ok'");
    target.bt_ok = finder.castView(view, R.id.bt_ok, "field 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBt_ok(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_answer, "field 'et_answer'");
    target.et_answer = finder.castView(view, R.id.et_answer, "field 'et_answer'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'setBt_ok'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    // The chooser gets its own debouncing listener, so a tap reaches setBt_ok and opens the
    // question picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBt_ok(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_ok = null;
    target.et_answer = null;
    target.tv_choose = null;
  }
}
