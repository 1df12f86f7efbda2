package com.ralbezo.core.booklib.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralbezo.core.booklib.utility.Constant;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Wraps AdMob for one activity. Only ad unit ids are passed in; the AdMob app id is not used here.
 * Results reach the caller as empty messages on the handler, with the codes that AdVungleUtility
 * and AdMopubUtility send.
 */
public class AdMobUtility {
	private static final String TAG = AdMobUtility.class.getName();
	private Activity activity = null;
	private Handler handler = null;

	public AdMobUtility(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Shows an interstitial as soon as it loads. The handler gets 10000003 when loading fails and
	 * 10000004 when the ad is closed.
	 */
	public void loadSplashAd(String adId) {
		loadInterstitial(adId, true);
	}

	/**
	 * Same flow as loadSplashAd, but no message is sent to the handler for any outcome.
	 */
	public void loadInterstitialAd(String adId) {
		loadInterstitial(adId, false);
	}

	private void loadInterstitial(String adId, final boolean report) {
		final InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adId);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e(TAG, "Interstitial loaded.");
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e(TAG, "Interstitial failed to load: " + errorCode);
				if (report) {
					handler.sendEmptyMessage(Constant.Msg_Ad_Error);
				}
			}

			@Override
			public void onAdOpened() {
				Log.e(TAG, "Interstitial shown.");
			}

			@Override
			public void onAdClosed() {
				Log.e(TAG, "Interstitial closed.");
				if (report) {
					handler.sendEmptyMessage(Constant.Msg_Ad_Success);
				}
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads a medium rectangle into layout_ad. No message is sent to the handler.
	 */
	public void loadFlow(String adId, ViewGroup layout_ad) {
		loadAdView(layout_ad, adId, AdSize.MEDIUM_RECTANGLE);
	}

	/**
	 * The chapter-turn screen's ad: a medium rectangle, like loadFlow.
	 */
	public void loadChapterTurnAd(ViewGroup layout_ad, String adId) {
		loadAdView(layout_ad, adId, AdSize.MEDIUM_RECTANGLE);
	}

	/**
	 * Loads a standard banner into layout_ad. readthemeid and readfont are not used: the banner
	 * always has the standard size.
	 */
	public void loadBannerAd(String adId, ViewGroup layout_ad, int readthemeid, int readfont) {
		loadAdView(layout_ad, adId, AdSize.BANNER);
	}

	/**
	 * The loaded view replaces every child of layout_ad, so a container that is filled again (the
	 * reader's slots on each chapter) holds one ad.
	 */
	private void loadAdView(final ViewGroup layout_ad, String adId, AdSize adSize) {
		final AdView adView = new AdView(activity);
		adView.setAdSize(adSize);
		adView.setAdUnitId(adId);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e(TAG, "AdView loaded.");
				layout_ad.removeAllViews();
				layout_ad.addView(adView);
				layout_ad.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e(TAG, "AdView failed to load: " + errorCode);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads a rewarded video and shows it as soon as it is ready. The handler gets 10000012 when
	 * the reward is earned, and 10000029 when loading or showing fails. A close sends nothing.
	 */
	public void loadVideoAd(String adId) {
		final RewardedAd rewardedAd = new RewardedAd(activity, adId);
		rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				Log.e(TAG, "Rewarded video loaded.");
				if (rewardedAd.isLoaded()) {
					rewardedAd.show(activity, new RewardedAdCallback() {
						@Override
						public void onRewardedAdOpened() {
							Log.e(TAG, "Rewarded video started.");
						}

						@Override
						public void onRewardedAdClosed() {
							Log.e(TAG, "Rewarded video closed.");
						}

						@Override
						public void onUserEarnedReward(RewardItem reward) {
							Log.e(TAG, "Rewarded video completed with reward " + reward.getAmount() + " " + reward.getType());
							handler.sendEmptyMessage(Constant.Msg_Video_Complete);
						}

						@Override
						public void onRewardedAdFailedToShow(int errorCode) {
							Log.e(TAG, "Rewarded video playback error: " + errorCode);
							handler.sendEmptyMessage(Constant.Msg_Video_Error);
						}
					});
				}
			}

			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				Log.e(TAG, "Rewarded video failed to load: " + errorCode);
				handler.sendEmptyMessage(Constant.Msg_Video_Error);
			}
		});
	}
}
