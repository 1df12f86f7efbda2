/*
 * A WebView that draws a thin horizontal progress bar across its top and sends page events to a
 * Handler. Init must be called after construction. It stores the URL parameters, Handler and
 * CommandHelper, installs the inner chrome client and this package's WebViewClient, enables
 * JavaScript, storage and geolocation, and adds the "ask" interface and a download listener.
 * Titles and downloads reach the Handler as Messages. JSON sent through alert or confirm is parsed
 * and its token checked, and the resulting op goes to the CommandHelper.
 */
package com.ralbezo.core.booklib.widget.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.DownInfo;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FileUtility;
import com.ralbezo.core.booklib.utility.SignUtility;

import org.json.JSONObject;

public class ProgressBarWebView extends WebView {
	private ProgressBar progressbar;
	private WebUrlPara urlpara;
	private Context ctx;
	private Handler callback;
	private CommandHelper helper;
	/**
	 * This flag is only stored and returned through its accessors in this class.
	 */
	private  Boolean isPullDownToRefresh=false;

	public ProgressBarWebView(final Context ctx) {

		super(ctx);
		// In the layout editor's preview, no progress bar is created and ctx stays unset.
		if (isInEditMode()) {
			return;
		}
		this.ctx = ctx;
		// The horizontal style makes setProgress fill a bar. Adding it at child index 0 with
		// AbsoluteLayout parameters places it at (0,0) across the full width: 5 pixels high here,
		// 8 in the other constructor.
		this.progressbar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
		this.progressbar.setProgressDrawable(this.ctx.getResources().getDrawable(R.drawable.progressbar_bg));
		this.progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
		this.addView(this.progressbar, 0);

	}

	public ProgressBarWebView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		if (isInEditMode()) {
			return;
		}
		this.ctx = ctx;
		this.progressbar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
		this.progressbar.setProgressDrawable(this.ctx.getResources().getDrawable(R.drawable.progressbar_bg));
		this.progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 8, 0, 0));
		this.addView(this.progressbar, 0);
	}

	/**
	 * Everything the callbacks below read (urlpara, callback, helper) is set here. Until Init
	 * runs, the chrome client, page client and JavaScript are not installed.
	 */
	public void Init(Context context, WebUrlPara urlpara,
			Handler callback, CommandHelper helper) {
		this.urlpara = urlpara;
		this.callback = callback;
		this.helper = helper;
		this.setWebChromeClient(new WebChromeClient());
		this.setwebview();
		this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.getSettings().setJavaScriptEnabled(true);
		WebViewClient client = new WebViewClient(ctx, this.urlpara);
		client.setClientHandler(this.callback);
		this.setWebViewClient(client);
		// Allows HTTP resources inside HTTPS pages, on versions above KitKat only.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
			this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		this.getSettings().setBlockNetworkImage(false);
		// The application context must be a CustumApplication, or this cast throws
		// ClassCastException; it supplies the cache mode.
		CustumApplication ca=((CustumApplication)this.ctx.getApplicationContext());
			this.getSettings().setCacheMode(ca.getWebviewcachemode());
		// Page scripts reach this object as window.ask.
		this.addJavascriptInterface(new ASKJavascriptInterface(ctx, this.urlpara, this.callback), "ask");
		this.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// No download starts here. The URL, the length as text and a MIME type guessed
				// from the URL are packed into a Msg_DownManage_StartDownload message. The
				// callback is used without a null check, so Init must have received a Handler.
				DownInfo down = new DownInfo();
				down.setFileurl(url);
				down.setFilesize(String.valueOf(contentLength));
				down.setDowntype(FileUtility.getMIMEType(url));
				Message msg = new Message();
				msg.what = Constant.Msg_DownManage_StartDownload;
				msg.obj = down;
				ProgressBarWebView.this.callback.sendMessage(msg);
			}

		});
	}

	private void setwebview() {
		this.getSettings().setDatabaseEnabled(true);
		this.getSettings().setDomStorageEnabled(true);
		// getDir creates the app-private "database" directory if it is missing. Its path is where
		// geolocation permission data is kept.
		String dir = this.ctx.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		this.getSettings().setGeolocationEnabled(true);
		this.getSettings().setGeolocationDatabasePath(dir);

	}

	// keeps the progress bar pinned to the visible top while scrolling
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		// Setting the bar's position to the scroll offset keeps it at the visible top. For
		// example, after scrolling 300 pixels down, the bar's y becomes 300.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) this.progressbar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		this.progressbar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title)
		{

			super.onReceivedTitle(view, title);
			// The title is sent only when the URL parameters ask for it and a Handler exists.
			if ((ProgressBarWebView.this.urlpara.getUpdateTitleWhenLoad()) && (ProgressBarWebView.this.callback != null))
			{
				Message msg = new Message();
				msg.what = Constant.Msg_WebView_TitleLoaded;
				msg.obj = title;
				ProgressBarWebView.this.callback.sendMessage(msg);
			}

		}
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			// At 100 the bar hides. Any lower value shows it again, so a new load after a finished
			// one brings the bar back.
			if (newProgress == 100)
				ProgressBarWebView.this.progressbar.setVisibility(View.GONE);
			else {
				if (ProgressBarWebView.this.progressbar.getVisibility() == View.GONE) {
					ProgressBarWebView.this.progressbar.setVisibility(View.VISIBLE);
				}
				ProgressBarWebView.this.progressbar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result)
		{
			try{
				// Expected shape: an outer object whose "wwy" string is JSON text holding "recom",
				// "timestamp" and "token". "recom" is JSON text again, with "text", "op" and
				// "oppara". A missing key or non-JSON text throws and falls through to the default
				// dialog.
				JSONObject ja = new JSONObject(message);
				String wwy = ja.getString("wwy");
				JSONObject json=new JSONObject(wwy);
				String recom=json.getString("recom");
				String timestamp=json.getString("timestamp");
				String token=json.getString("token");

				json=new JSONObject(recom);
				recom=json.getString("text");
				String op=json.getString("op");
				String oppara=json.getString("oppara");
				Log.e("webdebug","onJsAlert");
				BookShelfTopRecom b=new BookShelfTopRecom();
				b.setRecomOp(op);
				b.setOpPara(oppara);
				b.setRecomText(recom);
				// The op runs only if the token and timestamp pass SignUtility's check. Otherwise
				// the user sees a toast saying the page failed to open.
				if(SignUtility.CheckUserWebUrl(ctx,token,timestamp)){
					ProgressBarWebView.this.helper.HandleOp(b);
				}else{
					CustomToast.ShowToast(ctx,"打开页面失败，请稍候重试");
				}
			}catch (Exception e){
				e.printStackTrace();
				// Not the app's message: the WebView shows the page's own dialog.
				return super.onJsAlert(view, url, message, result);
			}
			// confirm() lets the page script continue past its alert. Returning true tells the
			// WebView the call was handled, so it shows no dialog.
			result.confirm();
			return true;
		}
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
		{
			try{
				// Same message format, check and handling as onJsAlert, but for confirm() calls.
				JSONObject ja = new JSONObject(message);
				String wwy = ja.getString("wwy");
				JSONObject json=new JSONObject(wwy);
				String recom=json.getString("recom");
				String timestamp=json.getString("timestamp");
				String token=json.getString("token");

				json=new JSONObject(recom);
				recom=json.getString("text");
				String op=json.getString("op");
				String oppara=json.getString("oppara");
				Log.e("webdebug","onJsConfirm");
				BookShelfTopRecom b=new BookShelfTopRecom();
				b.setRecomOp(op);
				b.setOpPara(oppara);
				b.setRecomText(recom);
				if(SignUtility.CheckUserWebUrl(ctx,token,timestamp)){
					ProgressBarWebView.this.helper.HandleOp(b);
				}else{
					CustomToast.ShowToast(ctx,"打开页面失败，请稍候重试");
				}
			}catch (Exception e){
				e.printStackTrace();
				// Not the app's message: the WebView shows the page's own dialog.
				return super.onJsConfirm(view, url, message, result);
			}
			// The page's confirm() call receives true after a handled message.
			result.confirm();
			return true;
		}
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			// Allow grants location access to the origin. Deny and cancelling the dialog refuse
			// it. Because retain is false, the choice is not remembered and the prompt returns on
			// the next request.
			new AlertDialog.Builder(ctx)
					.setMessage(origin + " 请求获取您的位置信息")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}
	public void setIsPullDownToRefresh(Boolean isPullDownToRefresh) {
		this.isPullDownToRefresh = isPullDownToRefresh;
	}
	public Boolean getIsPullDownToRefresh() {
		return isPullDownToRefresh;
	}
}
