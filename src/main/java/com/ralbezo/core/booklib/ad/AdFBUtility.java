package com.ralbezo.core.booklib.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralbezo.core.booklib.utility.Constant;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Wraps Facebook Audience Network for one activity; each ad id is a placement id. Results reach
 * the caller as empty messages on the handler, with the codes that AdVungleUtility and
 * AdMopubUtility send.
 */
public class AdFBUtility {
	private static final String TAG = AdFBUtility.class.getName();
	private Activity activity = null;
	private Handler handler = null;

	public AdFBUtility(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Shows an interstitial as soon as it loads. The handler gets 10000003 when loading fails and
	 * 10000004 when the ad is dismissed.
	 */
	public void loadSplashAd(String adId) {
		final InterstitialAd interstitialAd = new InterstitialAd(activity, adId);
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				Log.e(TAG, "Interstitial loaded.");
				if (interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e(TAG, "Interstitial failed to load: " + adError.getErrorMessage());
				handler.sendEmptyMessage(Constant.Msg_Ad_Error);
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e(TAG, "Interstitial impression logged.");
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				Log.e(TAG, "Interstitial shown.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				Log.e(TAG, "Interstitial dismissed.");
				handler.sendEmptyMessage(Constant.Msg_Ad_Success);
			}
		});
		interstitialAd.loadAd();
	}

	/**
	 * Loads a 250 dp high rectangle into layout_ad. No message is sent to the handler.
	 */
	public void loadFlow(String adId, ViewGroup layout_ad) {
		loadAdView(layout_ad, adId, AdSize.RECTANGLE_HEIGHT_250);
	}

	/**
	 * The chapter-turn screen's ad: a rectangle, like loadFlow.
	 */
	public void loadChapterTurnAd(ViewGroup layout_ad, String adId) {
		loadAdView(layout_ad, adId, AdSize.RECTANGLE_HEIGHT_250);
	}

	/**
	 * Loads a 50 dp high banner into layout_ad. readthemeid and readfont are not used: the banner
	 * always has the standard size.
	 */
	public void loadBannerAd(String adId, ViewGroup layout_ad, int readthemeid, int readfont) {
		loadAdView(layout_ad, adId, AdSize.BANNER_HEIGHT_50);
	}

	/**
	 * The loaded view replaces every child of layout_ad, so a container that is filled again (the
	 * reader's slots on each chapter) holds one ad.
	 */
	private void loadAdView(final ViewGroup layout_ad, String adId, AdSize adSize) {
		final AdView adView = new AdView(activity, adId, adSize);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				Log.e(TAG, "AdView loaded.");
				layout_ad.removeAllViews();
				layout_ad.addView(adView);
				layout_ad.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e(TAG, "AdView failed to load: " + adError.getErrorMessage());
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e(TAG, "AdView impression logged.");
			}
		});
		adView.loadAd();
	}
}
