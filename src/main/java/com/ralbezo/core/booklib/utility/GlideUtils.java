/*
 * Loads images into ImageViews with Glide, either plainly or as a rounded, center-cropped cover
 * that shows the app's default cover while loading and on failure.
 */
package com.ralbezo.core.booklib.utility;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralbezo.core.base.CustumApplication;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 圆角封面，radius 单位 dp；加载中和失败时显示默认封面
     */
    public static void loadradius(String url, ImageView imageView, int radius) {
        CustumApplication application = (CustumApplication) imageView.getContext().getApplicationContext();
        // The default cover resource comes from the application, so each app built on this core
        // can supply its own.
        int cover = application.GetDefaultBookCover(imageView.getContext());
        RequestOptions options = new RequestOptions()
                .placeholder(cover)
                .error(cover)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtility.dip2px(imageView.getContext(), radius)));
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
