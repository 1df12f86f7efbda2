/*
 * Shows a page where friends scan a QR code to follow and earn coins, and fills it from one signed
 * server request. The first window focus calls initData, which calls getgzhsubscribeinfo. The
 * GzhSubScribeInfoPresenter answers through onSuccess, and HandlePageData then puts the QR image,
 * notice text and top-right label on screen and binds the top-right button to the returned
 * command. The zhuli_gzxyg button repeats the same request, and CommandHelper carries out both the
 * invite-record jump and the top-right command.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.GzhSubScribeInfo;
import com.ralbezo.core.booklib.contract.GzhSubScribeInfoContract;
import com.ralbezo.core.booklib.presenter.GzhSubScribeInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

public class ZhuLiActivity extends BaseMvpActivity<MultiPresenter> implements GzhSubScribeInfoContract.View {

    /**
     * Set to false on the first window focus, so the page data is requested once and not on every
     * refocus.
     */
    private Boolean isload = true;
    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private LinearLayout ll_right;
    private TextView tv_right;
    private TextView zhuli_notice;
    private TextView zhuli_inviterecord;
    private TextView zhuli_gzxyg;
    private ImageView zhuli_qrcode;
    private LinearLayout bg_zhuli;

    //命令操作辅助类
    private CommandHelper helper = null;

    /**
     * Kept as a field as well as being added to the MultiPresenter, so getgzhsubscribeinfo can
     * call it directly.
     */
    private GzhSubScribeInfoPresenter gzhSubScribeInfoPresenter;
    //创建Presenter
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        gzhSubScribeInfoPresenter = new GzhSubScribeInfoPresenter();
        multiPresenter.addPresenter(gzhSubScribeInfoPresenter);
        return multiPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuli;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        // Created before any click listener is set, since the invite-record and top-right handlers
        // call it.
        helper = new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);

        ll_right = findViewById(R.id.ll_right);
        tv_right = findViewById(R.id.tv_right);
        zhuli_notice = findViewById(R.id.zhuli_notice);
        zhuli_inviterecord = findViewById(R.id.zhuli_inviterecord);
        zhuli_gzxyg = findViewById(R.id.zhuli_gzxyg);
        zhuli_qrcode = findViewById(R.id.zhuli_qrcode);
        bg_zhuli = findViewById(R.id.bg_zhuli);

       // The notice's top margin is 262/1280 of the screen height, so the offset scales with the
       // screen; for a 1920-pixel-high screen, 1920*262/1280 = 393 pixels.
       float y = DisplayUtility.getHeight(this);
        float py = y*262/1280;
        LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) zhuli_notice.getLayoutParams();
        rp.topMargin = (int)py;
        zhuli_notice.setLayoutParams(rp);

        // Chooses between the two background images by LeDuUtility.isChinese; any other result
        // uses bg_zhuli_fanti.
        if(LeDuUtility.isChinese(this)){
            bg_zhuli.setBackgroundResource(R.mipmap.bg_zhuli);
        }
        else{
            bg_zhuli.setBackgroundResource(R.mipmap.bg_zhuli_fanti);
        }
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        center_title.setText("好友扫码关注赢金币");
        tv_right.setText("活动秘籍");
    }

    @Override
    protected void initData() {
            getgzhsubscribeinfo();

    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sends the same request again, which refreshes the QR code, the notice and the top-right
        // command.
        zhuli_gzxyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick())   //判断双击
                    return;

                getgzhsubscribeinfo();

            }
        });


        zhuli_inviterecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick())   //判断双击
                    return;
                helper.ToInviteRecordActivity();
            }
        });
    }

    /**
     * 初始化状态栏颜色
     */
    @Override
    public void initImmersionBar() {
        //状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(BaseObjectBean<GzhSubScribeInfo> baseObjectBean) {

        // A null response or a non-zero code is ignored, so the page keeps whatever it showed
        // before; onError likewise does nothing.
        if (baseObjectBean!=null && baseObjectBean.getCode() == 0){
            GzhSubScribeInfo info =  baseObjectBean.getData();
            HandlePageData(info);
        }

    }






    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Data is loaded on the first focus gain rather than in a lifecycle callback; isload stops
        // later focus changes from reloading it.
        if(hasFocus && isload){
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The fixed query string is signed by SignUtility under the method name getgzhsubscribeinfo
     * before it is handed to the presenter; the result comes back through onSuccess or onError.
     */
    private void getgzhsubscribeinfo(){
        Boolean isEnCode = true;
        String strparam = "dataversion=2";
        String params = SignUtility.GetRequestParams(this,isEnCode,"getgzhsubscribeinfo",strparam);
        gzhSubScribeInfoPresenter.getgzhsubscribeinfo(this,true,params);
    }

    /**
     * Returns early on null info and leaves the page unchanged. The QR code is loaded only when
     * its URL passes StringUtility.isNotNull, while the notice text is set from getGzhdata either
     * way.
     */
    private void HandlePageData(final GzhSubScribeInfo info){
        if(info==null)
            return;

        if(StringUtility.isNotNull(info.getQrcode())){
            GlideUtils.load(info.getQrcode(),zhuli_qrcode);
        }

        //好友助力感言
        zhuli_notice.setText(info.getGzhdata());

        //右上角 ：新手秘笈
        if(info.getHelprecom()!=null)
            tv_right.setText(info.getHelprecom().getRecomText());

        //右上角 ：新手秘笈
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(FastClickUtility.isFastDoubleClick())   //判断双击
                    return;

                // The listener is attached only once data arrives and is replaced on each
                // response, so it captures the latest info. With no helprecom the tap does
                // nothing, and the label keeps its default text.
                if(info.getHelprecom()==null)
                    return;

                helper.HandleOp(info.getHelprecom());
            }
        });

    }
}
