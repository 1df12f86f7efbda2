/*
 * Declares the ad click report, where the Model yields a BaseObjectBean holding only a String,
 * which is handed to the View's onSuccessReportAdClick.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ReportAdClickContract {
    interface Model {
        Flowable<BaseObjectBean<String>> reportadclick(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessReportAdClick(BaseObjectBean<String> data);
    }

    interface Presenter {
        void reportadclick(Context context, Boolean isdynamicapi, String params);
    }
}
