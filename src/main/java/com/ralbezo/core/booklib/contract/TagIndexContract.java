/*
 * Declares the tag index request: a Model returning a Flowable of BaseObjectBean of TagIndexInfo,
 * a Presenter with the same arguments, and a View receiving the result in onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.TagIndexInfo;

import io.reactivex.Flowable;

public interface TagIndexContract {
    interface Model {
        Flowable<BaseObjectBean<TagIndexInfo>> gettagindex(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<TagIndexInfo> bean);
    }

    interface Presenter {
        void gettagindex(Context context, Boolean isdynamicapi, String params);
    }
}
