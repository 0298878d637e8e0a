/*
 * Connects the ten widget fields of a PushContentActivity to views in its layout and disconnects
 * them again. bind looks up each view by id through the ButterKnife finder and casts it to the
 * field's type, and unbind sets every one of those fields back to null, so bind has to run before
 * the activity touches any of them.
 */
package com.cyvimex.ui.manage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xsf.zxing.R;

public class PushContentActivity$$ViewBinder<T extends com.cyvimex.ui.manage.activity.PushContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // One scratch variable holds each looked-up view in turn until it is cast into its target
      // field.
      View view;
      // Every field uses the required lookup, so binding fails if any of these ids is absent from
      // the layout; the quoted text names the field in that failure's message.
      view = finder.findRequiredView(source, R.id.title, "field 'title'");
      target.title = finder.castView(view, R.id.title, "field 'title'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.iv_clear, "field 'ivClear'");
      target.ivClear = finder.castView(view, com.cyvimex.shuzishanxi.R.id.iv_clear, "field 'ivClear'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.rvImageList, "field 'rvImageList'");
      target.rvImageList = finder.castView(view, com.cyvimex.shuzishanxi.R.id.rvImageList, "field 'rvImageList'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.sentiment, "field 'sentiment'");
      target.sentiment = finder.castView(view, com.cyvimex.shuzishanxi.R.id.sentiment, "field 'sentiment'");
      view = finder.findRequiredView(source, R.id.time, "field 'time'");
      target.time = finder.castView(view, R.id.time, "field 'time'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.now, "field 'now'");
      target.now = finder.castView(view, com.cyvimex.shuzishanxi.R.id.now, "field 'now'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.ten_min, "field 'tenMin'");
      target.tenMin = finder.castView(view, com.cyvimex.shuzishanxi.R.id.ten_min, "field 'tenMin'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.thty_min, "field 'thtyMin'");
      target.thtyMin = finder.castView(view, com.cyvimex.shuzishanxi.R.id.thty_min, "field 'thtyMin'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.oneh, "field 'oneh'");
      target.oneh = finder.castView(view, com.cyvimex.shuzishanxi.R.id.oneh, "field 'oneh'");
      view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.submit, "field 'submit'");
      target.submit = finder.castView(view, com.cyvimex.shuzishanxi.R.id.submit, "field 'submit'");
    }

    @Override
    public void unbind(T target) {
      // After unbind the activity no longer holds its views, and these fields stay null until the
      // next bind.
      target.title = null;
      target.ivClear = null;
      target.rvImageList = null;
      target.sentiment = null;
      target.time = null;
      target.now = null;
      target.tenMin = null;
      target.thtyMin = null;
      target.oneh = null;
      target.submit = null;
    }
}
