/*
 * Declares the invite code binding request, whose result reuses ReportActionInfo in BaseObjectBean
 * and reaches the View through onSuccessUserBindInviteCode rather than a plain onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;

import io.reactivex.Flowable;

public interface UserBindInviteCodeContract {
    interface Model {
        Flowable<BaseObjectBean<ReportActionInfo>> userbindinvitecode(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserBindInviteCode(BaseObjectBean<ReportActionInfo> bean);
    }

    interface Presenter {
        void userbindinvitecode(Context context, Boolean isdynamicapi, String params);
    }
}
