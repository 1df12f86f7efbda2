package com.ralbezo.core.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * What every contract's View offers its presenter: loading state, errors, and a converter that
 * ends a request's subscription with the screen's lifecycle.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(Throwable e);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
