/*
 * Declares the exit ad info request, where the Model yields one BaseObjectBean of ExitAdInfo.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ExitAdInfo;

import io.reactivex.Flowable;

public interface ExitAdInfoContract {
    interface Model {
        Flowable<BaseObjectBean<ExitAdInfo>> getexitadinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        /**
         * Its own callback name avoids the erasure clash that two onSuccess(BaseObjectBean<...>)
         * methods would cause if one class implemented several Views.
         */
        void onSuccessExitAdInfo(BaseObjectBean<ExitAdInfo> bean);
    }

    interface Presenter {
        void getexitadinfo(Context context, Boolean isdynamicapi, String params);
    }
}
