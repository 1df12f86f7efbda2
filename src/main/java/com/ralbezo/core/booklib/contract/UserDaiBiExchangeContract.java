/*
 * Declares the daibi exchange request; its result is a BaseObjectBean of
 * DaiBiMoneyExchangeInfoBean, the same type as in the exchange info contract, delivered through
 * onSuccessUserDaiBiExchange.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;

import io.reactivex.Flowable;

public interface UserDaiBiExchangeContract {
    interface Model {
        Flowable<BaseObjectBean<DaiBiMoneyExchangeInfoBean>> userdaibiexchange(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserDaiBiExchange(BaseObjectBean<DaiBiMoneyExchangeInfoBean> bean);
    }

    interface Presenter {
        void userdaibiexchange(Context context, Boolean isdynamicapi, String params);
    }
}
