package com.ralbezo.core.booklib.Interface;

import android.app.Activity;

/**
 * 第三方登录提供商：由 CustumApplication.GetThirdLoginProvider 给出实现类，登录页用无参构造建出后先
 * InitLoginProvider，再按按钮调对应的登录；结果回到登录页（Google 走 onActivityResult 9001，
 * 其他走 EventBus 的 ThirdLoginMessage）
 */
public interface ILoginProvider {
    void InitLoginProvider(Activity activity, String txtName, String txtPwd, String txtPic);

    void WXLogin(String url);

    void BDLogin(String url);

    void GoogleLogin();
}
