/*
 * Loads the tag index as one TagIndexInfo through its own TagIndexModel and passes it to the
 * attached view. A call stops early without a view. Otherwise loading is shown, the reply arrives
 * on the main thread, and onSuccess or onError is followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.TagIndexInfo;
import com.ralbezo.core.booklib.contract.TagIndexContract;
import com.ralbezo.core.booklib.model.TagIndexModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 标签页信息：请求后把结果交给页面
 */
public class TagIndexPresenter extends BasePresenter<TagIndexContract.View> implements TagIndexContract.Presenter {

    private TagIndexContract.Model model;

    public TagIndexPresenter() {
        model = new TagIndexModel();
    }

    @Override
    public void gettagindex(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // No explicit type arguments here: compose and as take their types from the model's
        // Flowable, which must emit BaseObjectBean<TagIndexInfo> for the Consumer below to fit.
        model.gettagindex(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<TagIndexInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<TagIndexInfo> bean) throws Exception {
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
