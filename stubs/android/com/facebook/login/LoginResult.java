// Stand-in for the Facebook SDK's login result (com.facebook.login.LoginResult); the signed-in
// account is in AccessToken.getCurrentAccessToken().
package com.facebook.login;

public class LoginResult {
    LoginResult() {
    }
}
