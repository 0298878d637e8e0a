/*
 * Shows the user's favourites as a paged list. initView sets up the adapter and loads page 1, and
 * each scroll to the end asks for the next page while page is below total. Page 1 replaces the
 * adapter data and shows or hides the empty-state view; later pages are appended. page and total
 * are the only paging state, shared by the load-more callback and the response handlers.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.adapter.MyCollectAdapter;
import com.cyvimex.ui.person.bean.MyCollectBean;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyCollectionActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.recyleviewCollection)
    RecyclerView recyleviewCollection;
    @Bind(R.id.dnvCollect)
    DataNullView dnvCollect;
    /**
     * Compared with page as a page count. It is 0 until the first response sets it.
     */
    private int total;
    private MyCollectAdapter myCollectAdapter;
    /**
     * One-based. It is sent as the "page" value of every request.
     */
    private int page =1;
    @Override
    public int getLayoutId() {
        return R.layout.person_my_collection;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的收藏");
        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setOnLoadMoreListener(this, recyleviewCollection);
        recyleviewCollection.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewCollection.setAdapter(myCollectAdapter);
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {

        // With total 3, page 1 loads page 2, page 2 loads page 3, and at page 3 paging ends.
        // Before the first response, total is 0, so paging ends at once.
        if (page<total){
            page++;
            queryData();
        }else {
            myCollectAdapter.loadMoreEnd();
        }
    }

    private void queryData(){
        JSONObject map=new JSONObject();
        try {
            // JSONObject.put only throws for a null key or a non-finite number, so this catch does
            // not run for these values.
            map.put("page",page);
            map.put("type","favorite");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(2).myCollection(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MyCollectBean>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(MyCollectBean bean) {
                        // Clears the loading footer before the data changes.
                        myCollectAdapter.loadMoreComplete();
                        // A total that is not a decimal integer makes parseInt throw
                        // NumberFormatException here.
                        total=Integer.parseInt(bean.getTotal());
                        // Only the first page decides the empty-state view. An empty later page
                        // just appends nothing.
                        if (page == 1) {
                            myCollectAdapter.setNewData(bean.getThreadlist());
                            // BaseUtil.isEmpty returning true here shows the empty view, so it is
                            // read as "list is empty".
                            if (BaseUtil.isEmpty(bean.getThreadlist())) {
                                dnvCollect.setVisibility(View.VISIBLE);
                                dnvCollect.setData("您还没有收藏","");
                            } else {
                                dnvCollect.setVisibility(View.GONE);
                            }
                        } else {
                            myCollectAdapter.addData(bean.getThreadlist());
                        }
                    }

                    // A failed page is taken back, so the next scroll to the end asks for it again.
                    @Override
                    protected void _onError(String message) {
                        // A failure on page 1 leaves page at 1, since there is no earlier page to
                        // step back to.
                        if (page > 1) {
                            page--;
                        }
                        myCollectAdapter.loadMoreFail();
                        ToastUitl.showShort(message);
                    }
                });
    }
}
