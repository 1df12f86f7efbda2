/*
 * Declares the referer user gift log request: the Model emits a BaseArrayBean list of
 * RefererUserGiftLog, which is passed to the View's onSuccess, and the Presenter mirrors the
 * Model's arguments.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;

import io.reactivex.Flowable;

public interface RefererUserGiftLogContract {
    interface Model {
        Flowable<BaseArrayBean<RefererUserGiftLog>> getrefererusergiftlog(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseArrayBean<RefererUserGiftLog> bean);
    }

    interface Presenter {
        void getrefererusergiftlog(Context context, Boolean isdynamicapi, String params);
    }
}
