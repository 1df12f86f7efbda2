/*
 * Interfaces for binding an invite code: Model returns a Flowable of the wrapped
 * BindInviteCodeInfo, and Presenter mirrors its parameters with no return value.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;

import io.reactivex.Flowable;

public interface BindInviteCodeInfoContract {
    interface Model {
        Flowable<BaseObjectBean<BindInviteCodeInfo>> getbindinvitecodeinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        /**
         * A specific name is needed because a screen that also implemented another contract's
         * onSuccess(BaseObjectBean<...>) would not compile: both methods erase to the same
         * signature.
         */
        void onSuccessBindInviteCodeInfo(BaseObjectBean<BindInviteCodeInfo> bean);
    }

    interface Presenter {
        void getbindinvitecodeinfo(Context context, Boolean isdynamicapi, String params);
    }
}
