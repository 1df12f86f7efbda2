/*
 * Holds the context, page URL parameters and message handler given at construction.
 * ProgressBarWebView registers an instance with each page under the JavaScript name "ask".
 */
package com.ralbezo.core.booklib.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.ralbezo.core.booklib.bean.WebUrlPara;

public class ASKJavascriptInterface {
	private Context ctx;
	private Handler callback;
	private WebUrlPara urlpara;
	private WebView webview;
	public ASKJavascriptInterface(Context ctx, WebUrlPara urlpara,
			Handler callback) {
		super();
		this.ctx = ctx;
		this.urlpara = urlpara;
		this.callback = callback;
	}
	
}
