/*
 * Declares the report action request: the Model yields a BaseObjectBean of ReportActionInfo, a
 * type also used by UserBindInviteCodeContract and UserQianDaoResultContract, and the View gets
 * onSuccessReportAction.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;

import io.reactivex.Flowable;

public interface ReportActionContract {
    interface Model {
        Flowable<BaseObjectBean<ReportActionInfo>> reportaction(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessReportAction(BaseObjectBean<ReportActionInfo> bean);
    }

    interface Presenter {
        void reportaction(Context context, Boolean isdynamicapi, String params);
    }
}
