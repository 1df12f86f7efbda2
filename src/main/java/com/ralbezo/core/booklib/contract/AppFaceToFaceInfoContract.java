/*
 * Splits the face-to-face info request into roles. Model yields a Flowable of
 * BaseObjectBean<AppFaceToFaceInfoBean>, and Presenter's method has the same parameters but
 * returns void, so the result reaches the screen only through View.onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.AppFaceToFaceInfoBean;

import io.reactivex.Flowable;

public interface AppFaceToFaceInfoContract {
    interface Model {
        Flowable<BaseObjectBean<AppFaceToFaceInfoBean>> getappfacetofaceinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<AppFaceToFaceInfoBean> bean);
    }

    interface Presenter {
        void getappfacetofaceinfo(Context context, Boolean isdynamicapi, String params);
    }
}
