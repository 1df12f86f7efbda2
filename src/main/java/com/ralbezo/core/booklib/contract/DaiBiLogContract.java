/*
 * Declares the MVP trio for the daibi log request: the Model returns a Flowable of a BaseArrayBean
 * of DaiBiLogBean, and the Presenter takes the same three arguments without returning anything.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;

import io.reactivex.Flowable;

public interface DaiBiLogContract {
    interface Model {
        Flowable<BaseArrayBean<DaiBiLogBean>> getdaibilog(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseArrayBean<DaiBiLogBean> bean);
    }

    interface Presenter {
        void getdaibilog(Context context, Boolean isdynamicapi, String params);
    }
}
