/*
 * Binds live room entries to item_live_list cells in a two-column grid, and opens the tapped room
 * through the KKOpen SDK. convert sets padding by column, then fills in the poster, the name, the
 * live state and an online count shortened by formatNumber. A tap needs a logged-in user and
 * cached live login data in AppApplication. Without that data, the tap asks the LivePresenter to
 * log in and stops, so the user taps again once the login has stored its result.
 */
package com.cyvimex.ui.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melot.meshow.kkopen.IKKOpenCallback;
import com.melot.meshow.kkopen.KKOpen;
import com.melot.meshow.kkopen.KKOpenRet;
import com.melot.meshow.kkopen.KKOpenRoomInfo;
import com.melot.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.app.AppApplication;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveLoginResBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.live.presenter.LivePresenter;
import com.cyvimex.utils.BaseUtil;

import java.math.BigDecimal;

public class LiveListAdapter extends BaseQuickAdapter<LiveList.DataEntity.RoomListEntity, BaseViewHolder> {

    /**
     * Used only to start the live login when the click handler finds no cached live user data.
     */
    private LivePresenter mLivePresenter;

    public LiveListAdapter(LivePresenter mLivePresenter) {
        super(R.layout.item_live_list);
        this.mLivePresenter = mLivePresenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveList.DataEntity.RoomListEntity bean) {

        // two-column grid: the outer side of each item gets the wider padding
        boolean isLeft = (holder.getAdapterPosition() % 2 == (0 + getHeaderLayoutCount()));

        // isLeft is true when the position's parity equals the header count. With no header,
        // positions 0, 2 and 4 are left; with one header, the odd positions are left. A left cell
        // gets 20 auto-scaled px on its left and 5 on its right, and a right cell the reverse.
        int padLeft = (int) BaseUtil.AutoPX(20, mContext);
        int padBottom = (int) BaseUtil.AutoPX(10, mContext);
        int padOffSide = (int) BaseUtil.AutoPX(5, mContext);

        // Only the first row (positions 0 and 1) gets top padding, and only when no header exists;
        // every cell gets the same bottom padding, which spaces the rows.
        holder.getConvertView().setPadding(isLeft ? padLeft : padOffSide,
                ((getHeaderLayoutCount() == 0)
                        && holder.getAdapterPosition() < 2) ? padBottom : 0,
                isLeft ? padOffSide : padLeft,
                padBottom);

        if (bean != null) {
            ImageLoaderUtils.display(mContext, (ImageView) holder.getView(R.id.img_icon),
                    bean.getPoster_path_400(),
                    R.mipmap.ic_image_loading_h,
                    R.mipmap.ic_image_loading_h);

            // Live status 1 shows the live label and icon; any other value shows not started and
            // hides the icon.
            holder.setText(R.id.txt_name, bean.getNickname())
                    .setText(R.id.txt_state,
                            bean.getLiveStatus() == 1 ? "直播中" : "未开始")
                    .setVisible(R.id.img_living,
                            bean.getLiveStatus() == 1)
                    .setText(R.id.txt_online,
                            formatNumber(bean.getOnlineCount()) + "人");

            // The listener reads the tapped item from getData by position, so it does not depend
            // on the bean bound here. The progress dialog shown first is dismissed on every exit
            // path, including inside the SDK callback.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    BaseUtil.showProgress(mContext, "获取房间信息中...");
                    LiveList.DataEntity.RoomListEntity mItemBean = getData().get(position);
                    if (mItemBean != null) {
                        if (BaseUtil.checkLogin(mContext)) {
                            UserItem mUserItem = AppApplication.getUserItem();
                            LiveLoginResBean mLiveLoginResBean
                                    = AppApplication.getLiveUserInfo();
                            // With no cached live login, or one without data, the dialog closes
                            // and liveLoginRequest runs with its own dialog; it stores its result
                            // for the next tap.
                            if (mLiveLoginResBean == null
                                    || (mLiveLoginResBean != null && mLiveLoginResBean.getData() == null)) {
                                BaseUtil.dismissProgress();
                                mLivePresenter.liveLoginRequest(mUserItem, true);
                                return;
                            }
                            // Gender "2" maps to 0 and any other value to 1; the session and room
                            // ids become strings by concatenation.
                            KKOpen.getInstance().openRoom(mContext,
                                    new KKOpenUserInfo(
                                            mLiveLoginResBean.getData().getUsername(),
                                            mLiveLoginResBean.getData().getUuid(),
                                            "" + mLiveLoginResBean.getData().getSession_id(),
                                            "2".equals(mUserItem.getGender()) ? 0 : 1),
                                    new KKOpenRoomInfo(
                                            "" + mItemBean.getRoomId(),
                                            mItemBean.getRoomSource(),
                                            mItemBean.getScreenType()),
                                    new IKKOpenCallback() {
                                        @Override
                                        public void onResult(int type, KKOpenRet ret, Object extra) {
                                            BaseUtil.dismissProgress();
                                            // A null result or error code 0 shows nothing;
                                            // otherwise the toast shows the code and message, or
                                            // an unknown-error text when the message is empty.
                                            if (null != ret && 0 != ret.errorCode) {
                                                ToastUitl.showShort(
                                                        (!TextUtils.isEmpty(ret.errMsg)
                                                                ? ("错误码：" + ret.errorCode + "\n错误信息：" + ret.errMsg)
                                                                : "未知错误!")
                                                );
                                            }
                                        }
                                    });
                            ((Activity) mContext).overridePendingTransition(com.xsf.zxing.R.anim.fade_in, com.xsf.zxing.R.anim.fade_out);
                        } else {
                            BaseUtil.dismissProgress();
                        }
                    } else {
                        BaseUtil.dismissProgress();
                    }
                }
            });
        }
    }

    /**
     * Counts above 10000 become units of 10000 with one decimal, rounded half up: 12345 gives
     * 1.2345, then 1.2 plus 万. 10000 itself, smaller or negative counts, and any failed conversion
     * print as plain digits.
     */
    String formatNumber(int number) {
        String numberStr = "";
        try {
            if (number > 10000) {
                // The float goes through its string form, so the BigDecimal holds the printed
                // digits rather than the float's binary expansion.
                BigDecimal mBigDecimal = new BigDecimal(number / 10000.0f + "");
                numberStr = mBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "万";
            } else {
                numberStr = number + "";
            }
        } catch (Exception e) {
            numberStr = number + "";
        }
        return numberStr;
    }
}
