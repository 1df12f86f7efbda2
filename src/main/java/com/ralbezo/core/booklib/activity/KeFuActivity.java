/*
 * Shows customer-service contact details fetched from the server. The first time the window gains
 * focus, getappkefuinfo sends one unsigned request, and the presenter's result arrives in
 * onSuccess. onSuccess fills each contact row, hides empty rows and the separators they leave, and
 * attaches tap handlers: WeChat and QQ copy their value, the QQ group row joins a group, and the
 * phone row goes through a CALL_PHONE permission check. The number is kept in the tel field so
 * that onRequestPermissionsResult can dial it, or copy it when permission is denied.
 */
package com.ralbezo.core.booklib.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.AppKeFuInfo;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppKeFuInfoContract;
import com.ralbezo.core.booklib.presenter.AppKeFuInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

/*
    客服信息
 */
public class KeFuActivity extends BaseMvpActivity<MultiPresenter> implements AppKeFuInfoContract.View {

    private View toolbar;
    /**
     * Starts true and is cleared on the first focus gain, so the contact info is requested only
     * once per activity instance.
     */
    private Boolean isload = true;
    private AppKeFuInfoPresenter appKeFuInfoPresenter;
    private LinearLayout ll_left;
    private TextView center_title;
    private TextView kefu_tel;
    private TextView kefu_weixin;
    private TextView kefu_qqqun;
    private TextView kefu_qq;
    private TextView kefu_worktime;
    private TextView kefu_holidayworktime;
    private TextView kefu_message;
    private ImageView viewline_tel;
    private ImageView viewline_weixin;
    private ImageView viewline_qqqun;
    private CommandHelper helper = null;
    /**
     * Set from the server reply in onSuccess and read later by the phone tap handler,
     * requestPermission and onRequestPermissionsResult.
     */
    private String tel = "";
    @Override
    protected MultiPresenter createPresenter() {
        // The contact-info presenter is also kept in its own field, so getappkefuinfo can call it
        // directly while MultiPresenter holds it as one of its presenters.
        MultiPresenter multiPresenter = new MultiPresenter(this);
        appKeFuInfoPresenter = new AppKeFuInfoPresenter();
        multiPresenter.addPresenter(appKeFuInfoPresenter);
        return multiPresenter;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    public void dealBeforeInitView() {
        // Created before the views are found; the copy and QQ-group tap handlers set up in
        // onSuccess depend on it.
        helper =new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        toolbar=findViewById(R.id.toolbar);
        ll_left=findViewById(R.id.ll_left);
        center_title =findViewById(R.id.center_title);
        kefu_tel=findViewById(R.id.kefu_tel);
        kefu_weixin=findViewById(R.id.kefu_weixin);
        kefu_qqqun=findViewById(R.id.kefu_qqqun);
        kefu_qq=findViewById(R.id.kefu_qq);
        kefu_worktime=findViewById(R.id.kefu_worktime);
        kefu_holidayworktime=findViewById(R.id.kefu_holidayworktime);
        kefu_message=findViewById(R.id.kefu_message);
        viewline_tel=findViewById(R.id.viewline_tel);
        viewline_weixin=findViewById(R.id.viewline_weixin);
        viewline_qqqun=findViewById(R.id.viewline_qqqun);
    }

    @Override
    public void dealAfterInitView() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        ImmersionBar.setTitleBar(this, toolbar);
        center_title.setText(getResources().getString(R.string.text_contact_service));
        ll_left.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
       getappkefuinfo();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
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
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(BaseObjectBean<AppKeFuInfo> result) {
        // A null result or a non-zero code leaves the layout as inflated, with no rows filled and
        // no tap handlers attached.
        if(result!=null  && result.getCode() ==0){
            if(StringUtility.isNotNull(result.getData().getKefuTel())){
                kefu_tel.setText(getResources().getString(R.string.text_phone_kefu)+"："+result.getData().getKefuTel());
                kefu_tel.setVisibility(View.VISIBLE);
                viewline_tel.setVisibility(View.VISIBLE);
            }else{
                kefu_tel.setVisibility(View.GONE);
                viewline_tel.setVisibility(View.GONE);
            }
            if(StringUtility.isNotNull(result.getData().getKefuWeixin())){
                kefu_weixin.setText(getResources().getString(R.string.text_wechat_kefu)+"："+result.getData().getKefuWeixin());
                kefu_weixin.setVisibility(View.VISIBLE);
                viewline_weixin.setVisibility(View.VISIBLE);
            }else{
                kefu_weixin.setVisibility(View.GONE);
                viewline_weixin.setVisibility(View.GONE);
            }
            if(StringUtility.isNotNull(result.getData().getKefuQQGroup())){
                kefu_qqqun.setText(getResources().getString(R.string.text_qqqun_kefu)+"："+result.getData().getKefuQQGroup());
                kefu_qqqun.setVisibility(View.VISIBLE);
                viewline_qqqun.setVisibility(View.VISIBLE);
            }else{
                kefu_qqqun.setVisibility(View.GONE);
                viewline_qqqun.setVisibility(View.GONE);
            }
            if(StringUtility.isNotNull(result.getData().getKefuQQ())){
                kefu_qq.setText(getResources().getString(R.string.text_qq_kefu)+"："+result.getData().getKefuQQ());
                kefu_qq.setVisibility(View.VISIBLE);
            }else{
                kefu_qq.setVisibility(View.GONE);
            }
            // A separator is kept only when a later contact row, in the order tel, WeChat, QQ
            // group, QQ, is still visible. For example, if only tel and WeChat have values, the
            // QQ-group and WeChat separators are hidden and the tel separator stays.
            if(kefu_qq.getVisibility() == View.GONE){
                viewline_qqqun.setVisibility(View.GONE);
            }
            if(kefu_qq.getVisibility() == View.GONE && kefu_qqqun.getVisibility() == View.GONE){
                viewline_weixin.setVisibility(View.GONE);
            }
            if(kefu_qq.getVisibility() == View.GONE && kefu_qqqun.getVisibility() == View.GONE && kefu_weixin.getVisibility() == View.GONE){
                viewline_tel.setVisibility(View.GONE);
            }
            // The work-time, holiday and message rows are only hidden when empty; when they have a
            // value, only their text is set.
            if(StringUtility.isNotNull(result.getData().getWorkTime())){
                kefu_worktime.setText(getResources().getString(R.string.text_workday)+"："+result.getData().getWorkTime());
            }else{
                kefu_worktime.setVisibility(View.GONE);
            }
            if(StringUtility.isNotNull(result.getData().getHolidayWorkTime())){
                kefu_holidayworktime.setText(getResources().getString(R.string.text_holiday)+"："+result.getData().getHolidayWorkTime());
            }else{
                kefu_holidayworktime.setVisibility(View.GONE);
            }
            if(StringUtility.isNotNull(result.getData().getKefuMessage())){
                kefu_message.setText(result.getData().getKefuMessage());
            }else{
                kefu_message.setVisibility(View.GONE);
            }
            // The handlers capture result and read its data at tap time. A tap that the utility
            // reports as a fast repeat is ignored.
            kefu_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtility.isFastDoubleClick()){
                        return ;
                    }
                    helper.Copystr(result.getData().getKefuWeixin(),getResources().getString(R.string.text_copy));
                }
            });
            kefu_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtility.isFastDoubleClick()){
                        return ;
                    }
                    helper.Copystr(result.getData().getKefuQQ(),getResources().getString(R.string.text_copy));
                }
            });
            // Stored after the rows are filled so the phone tap handler and the permission
            // callback use the number from this reply.
            tel=result.getData().getKefuTel();
            kefu_qqqun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtility.isFastDoubleClick()){
                        return ;
                    }
                    helper.joinQQGroup(result.getData().getKefuQQGroupKey());
                }
            });
            kefu_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtility.isFastDoubleClick()){
                        return ;
                    }
                    // An empty or null number leaves the tap without effect, so no permission
                    // dialog appears for a missing phone row.
                    if(StringUtility.isNullOrEmpty(tel)){
                        return;
                    }
                    requestPermission();
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload == true) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private  void getappkefuinfo(){
        // This request is unsigned and has no extra parameters; SignUtility builds the full
        // parameter string from the method name alone.
        Boolean sign =false;
        String method="getappkefuinfo";
        String params = SignUtility.GetRequestParams(this,sign,method,null);
        appKeFuInfoPresenter.getappkefuinfo(this,sign,params);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the request code that requestPermission passes, so only the CALL_PHONE request
        // is handled here.
        if (requestCode == 0) {
            // The call is placed only when exactly one result came back and it was granted. A
            // denial, or an empty result array, copies the number instead with its dashes removed,
            // so "010-1234" is copied as "0101234".
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LeDuUtility.CallPhoneAction(this,tel);
                }
            } else {
                LeDuUtility.Copystr(this,tel.replace("-",""));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void requestPermission() {
        // This is true when CALL_PHONE is already granted. Below API 23 a
        // runtime request is not possible, so the call is placed directly.
        boolean callPermissionGranted = getPackageManager().checkPermission(android.Manifest.permission.CALL_PHONE,getPackageName())==PackageManager.PERMISSION_GRANTED;
        // A permission request uses code 0, and its answer arrives in onRequestPermissionsResult
        // rather than returning here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !callPermissionGranted){
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.CALL_PHONE}, 0);
        }else{
            LeDuUtility.CallPhoneAction(this,tel);
        }
    }
}
