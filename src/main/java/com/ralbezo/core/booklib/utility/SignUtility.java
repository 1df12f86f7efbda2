package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.net.Uri;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.utility.encrypt.AES;
import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import java.net.URLEncoder;

/**
 * Builds the signed request that every server call sends, and checks the token of a web page's
 * bridge call.
 * <p>
 * A request reads "op=OP&appkey=KEY&timestamp=MS&encrypt=0|1&para=P&sign=S". P holds the user,
 * device and app fields, then the caller's "k=v&..." pairs. With encrypt set, P is first
 * AES-encrypted with the MD5 of the app secret. S is the MD5 of op, appkey, timestamp, P (as
 * sent, before URL encoding) and the app secret.
 */
public class SignUtility {

    public static String GetRequestParams(Context ctx, Boolean encrypt, String op, String para) {
        CustumApplication application = (CustumApplication) ctx.getApplicationContext();
        UserInfo user = application.GetUserInfo(ctx);
        String appkey = application.GetWWYAppKey(ctx);
        String appsecret = application.GetWWYAppSecret(ctx);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String data = "userid=" + user.getUserID()
                + "&userpass=" + Uri.encode(user.getUserPass())
                + "&deviceid=" + DeviceUtility.getIMEI(ctx)
                + "&mediacode=" + application.GetMediaCode(ctx)
                + "&bookid=" + application.GetBookId(ctx)
                + "&readsex=" + application.GetReadSex(ctx)
                + "&starttag=" + application.getStarttag(ctx);
        if (StringUtility.isNotNull(para)) {
            data = data + "&" + para;
        }
        try {
            if (encrypt) {
                data = AES.encrypt(data, Md5Utility.md5_32_lower(appsecret));
            }
            String sign = Md5Utility.md5_32_lower(op + appkey + timestamp + data + appsecret);
            return "op=" + op + "&appkey=" + appkey + "&timestamp=" + timestamp
                    + "&encrypt=" + (encrypt ? "1" : "0")
                    + "&para=" + URLEncoder.encode(data, "UTF-8") + "&sign=" + sign;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A web page may run an op through the JS bridge only with the token the server made for this
     * user: the MD5 of appkey, user id, timestamp and app secret.
     */
    public static boolean CheckUserWebUrl(Context ctx, String token, String timestamp) {
        CustumApplication application = (CustumApplication) ctx.getApplicationContext();
        String expected = Md5Utility.md5_32_lower(application.GetWWYAppKey(ctx)
                + application.GetUserInfo(ctx).getUserID() + timestamp + application.GetWWYAppSecret(ctx));
        return expected.equalsIgnoreCase(token);
    }
}
