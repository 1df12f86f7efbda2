/*
 * Declares the phone verify code request, whose result carries only a String inside
 * BaseObjectBean.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface PhoneVerifyCodeContract {
    interface Model {
        Flowable<BaseObjectBean<String>> getphoneverifycode(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        /**
         * The distinct name keeps it apart from other BaseObjectBean<String> callbacks, such as
         * onSuccessReportAdClick, if one class implements both Views.
         */
        void onSuccessGetPhoneVerifyCode(BaseObjectBean<String> bean);
    }

    interface Presenter {
        void getphoneverifycode(Context context, Boolean isdynamicapi, String params);
    }
}
