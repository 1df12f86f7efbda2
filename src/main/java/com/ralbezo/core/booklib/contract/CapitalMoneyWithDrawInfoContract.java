package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawInfo;

import io.reactivex.Flowable;

public interface CapitalMoneyWithDrawInfoContract {
    interface Model {
        Flowable<BaseObjectBean<CapitalMoneyWithDrawInfo>> getcapitalmoneywithdrawinfo(Context context, Boolean isBar, String params);
    }

    interface View extends BaseView {
        void onSuccessCapitalMoneyWithDrawInfo(BaseObjectBean<CapitalMoneyWithDrawInfo> bean);
    }

    interface Presenter {
        void getcapitalmoneywithdrawinfo(Context context, Boolean isBar, String params);
    }
}
