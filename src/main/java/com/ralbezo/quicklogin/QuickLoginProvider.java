/*
 * Implements the login provider with Google sign-in as its only working route, since WXLogin and
 * BDLogin have empty bodies. InitLoginProvider must run first: GoogleLogin reads the activity and
 * application it stores. GoogleLogin builds options requesting email and an ID token, makes a
 * client, then launches the sign-in screen, whose result returns to the activity.
 */
package com.ralbezo.quicklogin;

import android.app.Activity;
import android.content.Intent;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.Interface.ILoginProvider;
import com.ralbezo.core.booklib.utility.Constant;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

/**
 * 快速登录实现类
 */
public class QuickLoginProvider implements ILoginProvider {

    private Activity context;
    private boolean isForceLogin = false;
    private boolean isConfirmLogin = true;
    private CustumApplication application = null;
    private GoogleSignInClient mGoogleSignInClient;


    @Override
    public void InitLoginProvider(Activity activity, String txtName, String txtPwd,
                                  String txtPic) {
        this.context=activity;
        // The cast throws ClassCastException unless the app's Application class is
        // CustumApplication.
        this.application = (CustumApplication) activity.getApplication();
    }

    @Override
    public void WXLogin(String url) {

    }

    @Override
    public void BDLogin(String url) {

    }

    //谷歌登录
    @Override
    public void GoogleLogin() {
        // Configure Google Sign In
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(application.GetGoogleClientId(context))
                .build();
        // A new client is built on every call, replacing any earlier one.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        signIn();
    }

    private void signIn() {
        // Relies on mGoogleSignInClient, which GoogleLogin sets just before calling here.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // 9001 is the request code the activity receives with the sign-in result
        context.startActivityForResult(signInIntent, Constant.RC_SIGN_IN);

    }

    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }


}
