/*
 * Shows a full-screen guide image passed in as a URL extra, along with an optional recommendation
 * object. After the first focus gain, the image is loaded, and the confirm button takes the
 * recommendation's text when there is any. Tapping confirm or the image passes the recommendation
 * to the shared command helper and closes the screen; cancel only closes it.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;

public class PicGuideActivity extends BaseActivity {
    private Boolean isload = true;
    private CommandHelper helper = null;
    private String imageurl;
    private ImageView popup_imageview;
    private TextView popup_cancel;
    private TextView popup_confirm;
    private BookShelfTopRecom recom=null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_picguide;
    }

    @Override
    public void dealBeforeInitView() {
        imageurl = getIntent().getStringExtra("imageurl");
        // May be null when the intent carries no "recom" extra; initData and the confirm tap both
        // check for that.
        recom = (BookShelfTopRecom) getIntent().getSerializableExtra("recom");
        helper =new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        popup_imageview=findViewById(R.id.popup_imageview);
        popup_cancel=findViewById(R.id.popup_cancel);
        popup_confirm=findViewById(R.id.popup_confirm);
    }

    @Override
    public void dealAfterInitView() {
    }

    @Override
    protected void initData() {
        GlideUtils.load(imageurl,popup_imageview);
        // Without a recommendation, the confirm button keeps the text from the layout.
        if(recom ==null){
            return ;
        }
        if(StringUtility.isNotNull(recom.getRecomText())){
            popup_confirm.setText(recom.getRecomText());
        }
    }

    @Override
    public void initListener() {
        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no recommendation, confirm does nothing and the screen stays open.
                if(recom  ==null){
                    return;
                }
                helper.HandleOp(recom);
                finish();
            }
        });
        popup_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, the image tap ignores fast repeats and has no null check of its
                // own before HandleOp.
                if(FastClickUtility.isFastDoubleClick()){
                    return ;
                }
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
        // Loading is delayed to the first focus gain, and isload keeps it from running again on
        // later focus changes.
        if (hasFocus && isload == true) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
