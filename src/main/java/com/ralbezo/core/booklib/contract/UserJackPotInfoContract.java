/*
 * Declares the jackpot info request: a Model returning a Flowable of BaseObjectBean of
 * UserJackPotInfo, a Presenter with matching arguments, and a View receiving the result through
 * onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserJackPotInfo;

import io.reactivex.Flowable;

public interface UserJackPotInfoContract {
    interface Model {
        Flowable<BaseObjectBean<UserJackPotInfo>> getuserjackpotinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<UserJackPotInfo> bean);
    }

    interface Presenter {
        void getuserjackpotinfo(Context context, Boolean isdynamicapi, String params);
    }
}
