/*
 * Supplies the observables behind the personal index screen: profile data from Api.getDefault(2),
 * and wallet info and a wallet token from Api.getWallDefault(7). Each result goes through
 * RxHelper.handleResult before the presenter subscribes.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.person.contract.PersonIndexContract;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.utils.BaseUtil;

import rx.Observable;

public class PersonIndexModel implements PersonIndexContract.Model {


    @Override
    public Observable<PersonIndexBean> getPersonIndexModel(String json) {
        return Api.getDefault(2)
                .getPersonIndexDetail(json)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<WalletInfo> getWalletinfo(String json) {
        return Api.getWallDefault(7)
                .getWalletinfo(json)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<WallTokenbean> getToken(String body) {
        // The token call is built from BaseUtil's wallet SDK name and password plus three fixed
        // strings.
        return Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd,
                        "password", "wallet", "secret")

                .compose(RxHelper.handleResult());
    }
}
