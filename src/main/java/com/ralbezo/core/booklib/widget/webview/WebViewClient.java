/*
 * Tracks page loads for one WebUrlPara and decides where clicked links open. onPageStarted records
 * every URL outside android_asset as the current one. After onReceivedError, an asset page can
 * load without clearing the error flag. onPageFinished hides the loading popup and sets isSuccess
 * unless an error came first. shouldOverrideUrlLoading opens http, https and file links in a new
 * DiscoverWebActivity or in this view, depending on the link open type, and hands other schemes to
 * the system.
 */
package com.ralbezo.core.booklib.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.ralbezo.core.booklib.activity.DiscoverWebActivity;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.popup.LoadingPopUp;

public class WebViewClient extends android.webkit.WebViewClient
{
	private WebUrlPara urlpara;
	private Context ctx;
	private Handler clientHandler;
	private Boolean isneterror=false;
	private String urltype="";
	private View mErrorView;
	boolean mIsErrorPage;
	private boolean isSuccess=false;
	private boolean isError=false;
	public WebViewClient(Context ctx, WebUrlPara urlpara)
	{
		super();

		this.ctx = ctx;
		this.urlpara = urlpara;
	}

	public Handler getClientHandler() {
		return clientHandler;
	}

	public void setClientHandler(Handler clientHandler) {
		this.clientHandler = clientHandler;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		// After a network error, an android_asset page leaves isneterror set and the failed URL as
		// the current one.
		if (this.isneterror&&url.contains("file:///android_asset/"))
		{
			return;
		}
		// Asset URLs never become the current URL. Any page start that reaches here clears the
		// error flag.
		if (!url.contains("file:///android_asset/"))
			this.urlpara.setCurrentUrl(url);
		this.isneterror = false;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		try
		{
			if (this.urlpara.getShowLoadingPopUp())
				LoadingPopUp.HidePopup();
			// isError is reset at each finish, so one error only blocks success for the load in
			// which it happened.
			if (!isError) {
				isSuccess = true;
			}
			isError=false;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.isneterror = true;
		showErrorPage();
		LoadingPopUp.HidePopup();

	}

	protected void showErrorPage() {
		isError = true;
		isSuccess=false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String requesturl)
	{
		String url=requesturl.trim();
		// Any URL containing "window." is left for the WebView to load itself.
		if (url.contains("window.")){
			return false;
		}
		// non-web schemes are handed to the system
		boolean interceptFlag = false;
		try {
			Integer semiIndex = url.indexOf("://");
			if (semiIndex > 0) {
				String scheme = url.substring(0, semiIndex);
				if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https") && !scheme.equalsIgnoreCase("file"))
					interceptFlag = true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		try {
			if (!interceptFlag) {
				// With Blank, a new activity gets a fresh WebUrlPara carrying only the URL.
				// Otherwise the URL loads in this view. Either way, returning true stops the
				// WebView's own load.
				if (this.urlpara.getLinkOpenType() == WebUrlPara.LinkOpenTypeEnum.Blank) {
					Intent i = new Intent(this.ctx, DiscoverWebActivity.class);
					WebUrlPara pa = new WebUrlPara();
					pa.setUrl(url);
					i.putExtra("para", pa);
					this.ctx.startActivity(i);
				}
				else
					view.loadUrl(url);
				return true;
			}
			// If no app handles the scheme, startActivity throws. The catch still returns true, so
			// the WebView never tries to load the URL.
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
			this.ctx.startActivity(i);
		}
		catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return true;
	}
}
