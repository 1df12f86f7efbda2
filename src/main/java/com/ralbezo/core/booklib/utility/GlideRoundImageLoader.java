/*
 * Banner image loader that loads each path with Glide into the given ImageView. The application's
 * default book cover is used both while loading and when the load fails, and the image is scaled
 * with fitCenter and given rounded corners by GlideRoundTransform with argument 5.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.widget.ImageView;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.widget.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideRoundImageLoader extends ImageLoader {
    public CustumApplication application = null;

    public GlideRoundImageLoader(CustumApplication application) {
        this.application = application;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(application.GetDefaultBookCover(context))
                .error(application.GetDefaultBookCover(context))
                .fitCenter()
                .transform(new GlideRoundTransform(context, 5));

        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
