package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserQianDaoInfo;

import io.reactivex.Flowable;

/**
 * Signing in asks for the user's sign-in data: the server records today's sign-in once a day. The
 * model builds its own signed request.
 */
public interface SigninContract {
    interface Model {
        Flowable<BaseObjectBean<UserQianDaoInfo>> getuserqiandaodata(Context context, Boolean isdynamicapi);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<UserQianDaoInfo> bean);
    }

    interface Presenter {
        void getuserqiandaodata(Context context, Boolean isdynamicapi);
    }
}
