package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.InviteRecordBean;

import io.reactivex.Flowable;

/**
 * The invite records come from the op getusergzhtask with listtype=4, which answers with a list,
 * so its API method has a name of its own.
 */
public interface UserInviteRecordContract {
    interface Model {
        Flowable<BaseArrayBean<InviteRecordBean>> getuserinviterecord(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseArrayBean<InviteRecordBean> bean);
    }

    interface Presenter {
        void getusergzhtask(Context context, Boolean isdynamicapi, String params);
    }
}
