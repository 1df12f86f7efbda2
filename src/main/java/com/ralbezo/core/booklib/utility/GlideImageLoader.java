/*
 * Banner image loader that loads each path with Glide into the given ImageView, showing the
 * application's default book cover as a placeholder while the request runs.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.widget.ImageView;

import com.ralbezo.core.base.CustumApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public CustumApplication application = null;
    public GlideImageLoader(CustumApplication application) {
        this.application = application;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(application.GetDefaultBookCover(context));
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
