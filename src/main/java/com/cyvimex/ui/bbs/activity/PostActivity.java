/*
 * Lets the user write or edit a thread and submit it through PostPresenter. With no tid it loads
 * the board's thread types for the intent's fid. With a tid it first loads the thread, fills fid,
 * typeid, subject and message from it, and only then loads the types, so the saved type is
 * highlighted. Picking an image uploads it at once and keeps the returned aid, and the post button
 * sends every field as one JSON body.
 */
package com.cyvimex.ui.bbs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.PostResponseBean;
import com.cyvimex.bean.PostTypeResponseBean;
import com.cyvimex.bean.UploadPhotoResponseBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.contract.PostContract;
import com.cyvimex.ui.bbs.model.PostModel;
import com.cyvimex.ui.bbs.presenter.PostPresenter;
import com.cyvimex.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发帖（"fid"）：选主题分类，写标题和内容，可加一张图片；带 "tid" 时编辑自己的帖子
 */
public class PostActivity extends BaseActivity<PostPresenter, PostModel> implements PostContract.View {
    /**
     * Request code that ties the image picker's result to onActivityResult.
     */
    private static final int PICK_PHOTO = 3001;
    private String fid;
    private String tid;
    /**
     * Stays empty until a type tab is picked or an edited thread supplies one, and is sent as it
     * stands.
     */
    private String typeid = "";
    /**
     * Attachment id of the last uploaded image, sent as aids; it stays empty when no image was
     * uploaded.
     */
    private String aid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        fid = getIntent().getStringExtra("fid");
        tid = getIntent().getStringExtra("tid");
        commonTitleBar.setMyCenterTitleStyle(tid == null ? "发帖" : "编辑帖子");
        commonTitleBar.setBack();
        findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        findViewById(R.id.bt_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
        if (tid != null) {
            mPresenter.getEditPostInfo(json("tid", tid));
        } else {
            mPresenter.getPostType(json("fid", fid));
        }
    }

    /**
     * Builds a one-key JSON string; a JSONException is rethrown unchecked.
     */
    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void post() {
        JSONObject body = new JSONObject();
        try {
            // putOpt skips a null tid, so a new post sends no tid key. put with a null value also
            // leaves its key out, for example when fid is null.
            body.put("fid", fid).put("typeid", typeid).put("aids", aid)
                    .put("subject", ((EditText) findViewById(R.id.ed_subject)).getText().toString())
                    .put("message", ((EditText) findViewById(R.id.ed_message)).getText().toString())
                    .putOpt("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a UTF-8 JSON body.
        mPresenter.postRequest(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results that carry no Uri.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            byte[] bytes = ImageLoaderUtils.readImage(this, data.getData());
            RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
            // Index 0 is used because the form has one image slot; uploadCallBack ignores the
            // index.
            mPresenter.uploadPhoto(0, new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "photo.jpg", file).build());
        } catch (IOException | RuntimeException e) {
            // Any read failure, including a null stream from the resolver, ends in a toast and no
            // upload.
            ToastUitl.showShort("读取图片失败");
        }
    }

    @Override
    public void uploadCallBack(int index, UploadPhotoResponseBean bean) {
        // A later upload overwrites aid, so only the latest image is attached to the post.
        aid = bean.getAid();
        ImageLoaderUtils.display(this, (ImageView) findViewById(R.id.iv_photo), bean.getUrl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
    }

    @Override
    public void getPostTypeCallBack(PostTypeResponseBean bean) {
        LinearLayout types = (LinearLayout) findViewById(R.id.post_types);
        types.removeAllViews();
        for (final PostTypeResponseBean.TypeEntity type : bean.getThreadtypes()) {
            final TextView tab = new TextView(this);
            tab.setText(type.getName());
            tab.setPadding(24, 12, 24, 12);
            // The tab that matches the current typeid starts highlighted, which is how an edited
            // thread shows its saved type.
            tab.setTextColor(type.getTypeid().equals(typeid) ? BaseUtil.getEndColor_int() : Color.GRAY);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeid = type.getTypeid();
                    // Grays every tab before highlighting the clicked one, so exactly one tab
                    // stays highlighted.
                    for (int i = 0; i < ((LinearLayout) findViewById(R.id.post_types)).getChildCount(); i++) {
                        ((TextView) ((LinearLayout) findViewById(R.id.post_types)).getChildAt(i)).setTextColor(Color.GRAY);
                    }
                    tab.setTextColor(BaseUtil.getEndColor_int());
                }
            });
            types.addView(tab);
        }
    }

    @Override
    public void getEditPostInfoCallBack(Object info) {
        // info must be a Map holding fid, typeid, subject and message; String.valueOf turns each
        // value into text.
        Map<?, ?> thread = (Map<?, ?>) info;
        fid = String.valueOf(thread.get("fid"));
        typeid = String.valueOf(thread.get("typeid"));
        ((EditText) findViewById(R.id.ed_subject)).setText(String.valueOf(thread.get("subject")));
        ((EditText) findViewById(R.id.ed_message)).setText(String.valueOf(thread.get("message")));
        // Runs after typeid is set, so getPostTypeCallBack can highlight the saved type.
        mPresenter.getPostType(json("fid", fid));
    }

    @Override
    public void postCallBack(PostResponseBean bean) {
        ToastUitl.showShort(tid == null ? "发布成功" : "修改成功");
        // Returns RESULT_OK to the starting activity before finishing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * No loading indicator is shown on this page; only errors reach the user, as toasts.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
