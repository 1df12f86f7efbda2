/*
 * Declares the right float data request: the Model emits a BaseArrayBean list of
 * RightFloatDataBean, which the View receives through the distinctly named
 * onSuccessRightFloatData.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;

import io.reactivex.Flowable;

public interface RightFloatDataContract {
    interface Model {
        Flowable<BaseArrayBean<RightFloatDataBean>> getrightfloatdata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessRightFloatData(BaseArrayBean<RightFloatDataBean> bean);
    }

    interface Presenter {
        void getrightfloatdata(Context context, Boolean isdynamicapi, String params);
    }
}
