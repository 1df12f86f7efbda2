/*
 * Declares the bank info binding request; its result is a plain String in BaseObjectBean,
 * delivered to the View's onSuccessUserBindBankInfo.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface UserBindBankInfoContract {
    interface Model {
        Flowable<BaseObjectBean<String>> userbindbankinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserBindBankInfo(BaseObjectBean<String> bean);
    }

    interface Presenter {
        void userbindbankinfo(Context context, Boolean isdynamicapi, String params);
    }
}
