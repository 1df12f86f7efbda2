/*
 * Shows a pop-up notice image whose URL and recommendation object come from intent extras. The
 * image loads after the first focus gain, and only when a URL was given. Tapping the image passes
 * the recommendation to the shared command helper and then closes the pop-up. The close button
 * only closes it. Both taps ignore fast repeats.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.ImageView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;

public class PicNotifyActivity extends BaseActivity {
    private Boolean isload = true;
    private CommandHelper helper = null;
    private ImageView popup_close;
    private  ImageView popup_imageview;
    /**
     * Starts empty, but the intent extra replaces it in dealBeforeInitView and may be null, which
     * is why initData checks it before loading.
     */
    private String imageurl="";
    private BookShelfTopRecom recom=null;
    @Override
    public int getLayoutId() {
        return R.layout.popup_picnotify;
    }

    @Override
    public void dealBeforeInitView() {
        helper =new CommandHelper(this,null);
        imageurl = getIntent().getStringExtra("imageurl");
        recom = (BookShelfTopRecom) getIntent().getSerializableExtra("recom");
    }

    @Override
    public void initView() {
        popup_imageview=findViewById(R.id.popup_imageview);
        popup_close=findViewById(R.id.popup_close);
    }

    @Override
    public void dealAfterInitView() {
    }

    @Override
    protected void initData() {
        // Without a URL, the image view keeps whatever the layout gives it, and nothing is
        // requested.
        if(StringUtility.isNotNull(imageurl)){
            GlideUtils.load(imageurl,popup_imageview);
        }
    }

    @Override
    public void initListener() {
        popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return ;
                }
                finish();
            }
        });
        popup_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return ;
                }
                // The recommendation is passed on without a null check here, then the pop-up
                // closes whatever HandleOp did.
                helper.HandleOp(recom);
                finish();
            }
        });
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Like the other screens, this loads once on the first focus gain; isload blocks repeats
        // when focus returns.
        if (hasFocus && isload == true) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
