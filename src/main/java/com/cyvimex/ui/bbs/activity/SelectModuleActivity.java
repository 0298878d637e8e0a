/*
 * Lists boards with their follow state. When the boolean "move" extra is set, it instead lets the
 * user pick a target board for the thread in "tid". initView reads the extras, builds an adapter
 * whose button either follows a board or moves the thread, and loads the list with the "fid"
 * extra. Follow results come back in followCallBack, which patches the matching rows and posts a
 * refresh event. Move results come back in moveCallBack, which toasts and closes the screen.
 */
package com.cyvimex.ui.bbs.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.FollowResBean;
import com.cyvimex.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.ui.bbs.contract.SelectModuleContract;
import com.cyvimex.ui.bbs.model.SelectModuleModel;
import com.cyvimex.ui.bbs.presenter.SelectModulePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版块列表：关注或取消关注版块；"move" 时点一个版块把帖子 "tid" 从 "fid" 移到那里
 */
public class SelectModuleActivity extends BaseActivity<SelectModulePresenter, SelectModuleModel> implements SelectModuleContract.View {
    /**
     * Fixed for the life of the screen; it decides both the title and what each row's button does.
     */
    private boolean move;
    private String fid;
    private String tid;
    private BaseQuickAdapter<SelectModuleBean.ForumEntity, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_module;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        move = getIntent().getBooleanExtra("move", false);
        // Read as Serializable and cast, so the extra must have been put as a String.
        fid = (String) getIntent().getSerializableExtra("fid");
        tid = (String) getIntent().getSerializableExtra("tid");
        commonTitleBar.setMyCenterTitleStyle(move ? "移动到版块" : "版块");
        commonTitleBar.setBack();
        adapter = new BaseQuickAdapter<SelectModuleBean.ForumEntity, BaseViewHolder>(R.layout.item_select_module) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectModuleBean.ForumEntity item) {
                helper.setText(R.id.module_name, item.getName()).setText(R.id.module_desc, item.getDescription())
                        .setText(R.id.module_follow, move ? "移到这里" : "1".equals(item.getIsfollow()) ? "已关注" : "关注");
                helper.getView(R.id.module_follow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (move) {
                            // The move request sends the thread id, the target row's fid and the
                            // action "move".
                            mPresenter.followMoveRequest(json("tid", tid, "fid", item.getFid(), "action", "move"));
                        } else {
                            // The body carries only the board id and no action; the new state is
                            // taken from the response in followCallBack.
                            mPresenter.followModuleRequest(json("fid", item.getFid()));
                        }
                    }
                });
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // If the "fid" extra is absent, fid is null and putOpt leaves the key out, so the body is
        // "{}".
        mPresenter.loadDataRequest(json("fid", fid));
    }

    /**
     * Builds a JSON string from alternating keys and values; for example, json("tid", "7", "fid",
     * "3") gives {"tid":"7","fid":"3"}. putOpt skips any pair whose key or value is null. An odd
     * count of arguments throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static String json(String... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.putOpt(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // Wraps JSONException as an unchecked exception, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return body.toString();
    }

    @Override
    public void moduleCallBack(SelectModuleBean bean) {
        adapter.setNewData(bean.getList());
    }

    @Override
    public void followCallBack(FollowResBean bean) {
        // Updates every row whose fid equals the returned one; each row needs a non-null fid for
        // equals to be called on it.
        for (SelectModuleBean.ForumEntity forum : adapter.getData()) {
            if (forum.getFid().equals(bean.getFid())) {
                forum.setIsfollow(bean.getIsfollow());
            }
        }
        // Redraws all rows because the changed positions are not tracked.
        adapter.notifyDataSetChanged();
        // Posted through mRxManager under "NEED_VIEWPAGER_REFRESH" with an empty payload, for
        // screens listening on that tag.
        mRxManager.post("NEED_VIEWPAGER_REFRESH", "");
    }

    @Override
    public void moveCallBack(FollowResBean bean) {
        ToastUitl.showShort("移动成功");
        finish();
    }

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
