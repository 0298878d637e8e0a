/*
 * Lists users with name, signature, distance and a circular avatar, and shows a follow button only
 * when isfollow is not "1". Tapping the button asks PersonNearbyPresenter to follow that user,
 * passing the row's data position with the request.
 */
package com.cyvimex.ui.person.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.presenter.PersonNearbyPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 用户列表；未关注的人旁有"关注"按钮
 */
public class NearbyPersonAdapter extends BaseQuickAdapter<NearPersonListBean.NearPersonBean, BaseViewHolder> {
    /**
     * Supplied by the owning screen; follow requests go through it instead of the adapter calling
     * the API.
     */
    private final PersonNearbyPresenter presenter;

    public NearbyPersonAdapter(Context context, List<NearPersonListBean.NearPersonBean> data, PersonNearbyPresenter presenter) {
        super(R.layout.item_near_person, data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NearPersonListBean.NearPersonBean item) {
        // The library's setVisible switches between visible and invisible, so a hidden follow
        // button still keeps its space in the row.
        helper.setText(R.id.near_name, item.getUsername())
                .setText(R.id.near_sightml, item.getSightml())
                .setText(R.id.near_distance, item.getDistance())
                .setVisible(R.id.near_follow, !"1".equals(item.getIsfollow()));
        ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.near_avatar), item.getAvatar());
        helper.getView(R.id.near_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getAdapterPosition counts header views, so subtracting getHeaderLayoutCount
                    // gives the data index; with one header, adapter position 3 is data item 2.
                    presenter.lodeAttentionDataRequest(new JSONObject().put("fuid", item.getUid())
                            .put("action", "add").toString(), helper.getAdapterPosition() - getHeaderLayoutCount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
