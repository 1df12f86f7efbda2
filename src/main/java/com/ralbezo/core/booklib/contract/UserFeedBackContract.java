/*
 * Declares the feedback request, whose result is a String in BaseObjectBean that is handed to the
 * View's onSuccessUserFeedBack.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface UserFeedBackContract {
    interface Model {
        Flowable<BaseObjectBean<String>> userfeedback(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserFeedBack(BaseObjectBean<String> bean);
    }

    interface Presenter {
        void userfeedback(Context context, Boolean isdynamicapi, String params);
    }
}
