/*
 * Shows Vungle splash, native, banner, interstitial and rewarded-video ads for one activity. Each
 * method loads a placement by adId and then plays or renders it from the load callback. The splash
 * and video paths send Constant message codes to the Handler, while the native, banner and
 * interstitial paths only place views or log. The last native ad with its rendered view, and the
 * last banner, are kept in fields. That lets the next load of the same kind end and remove the
 * previous one, and lets AdDestroy end both.
 */
package com.ralbezo.core.booklib.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralbezo.core.booklib.utility.Constant;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

/**
 * Wraps Vungle for one activity. Vungle must already be initialized; this class only checks
 * Vungle.isInitialized() and never initializes it. Except in loadSplashAd, an uninitialized SDK
 * means the call does nothing. publisherId is not used by any method here.
 */
public class AdVungleUtility {
	private static final String TAG = AdVungleUtility.class.getName();
	private Activity activity = null;
	private Handler handler = null;
	/**
	 * The native ad now on screen, paired with nativeAdView, which was rendered from it. Both are
	 * replaced on each flow load whose getNativeAd returns an ad.
	 */
	private VungleNativeAd vungleNativeAd = null;
	private View nativeAdView = null;
	/**
	 * The banner now in its container. It is destroyed when the next banner loads or when
	 * AdDestroy runs.
	 */
	private VungleBanner vungleBannerAd = null;

	/**
	 * Both references are kept for the life of this object and used from SDK callbacks. Only
	 * loadSplashAd and loadVideoAd send messages to the handler.
	 */
	public AdVungleUtility(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Builds the config used only by loadVideoAd: the back button works at once and sound is on.
	 * The orientation value and ordinal are passed to the SDK as they stand.
	 */
	private AdConfig getAdConfig() {
		AdConfig adConfig = new AdConfig();

		adConfig.setBackButtonImmediatelyEnabled(true);
		adConfig.setAdOrientation(3);
		adConfig.setMuted(false);
		adConfig.setOrdinal(5); // Show Ordinal 5
		return adConfig;
	}

	/**
	 * The handler gets Msg_Ad_Error if the SDK is not initialized, if loading fails or if playing
	 * fails. It gets Msg_Ad_Success when the one-argument onAdEnd fires. If canPlayAd is false
	 * after the load, nothing is played and no message is sent.
	 */
	public void loadSplashAd(String publisherId, final String adId) {
		if (Vungle.isInitialized()) {
			Vungle.loadAd(adId, new LoadAdCallback() {
				// Load Ad will fetch an ad in the background
				@Override
				public void onAdLoad(String s) {
					Log.e(TAG, "onAdLoad Placement Reference ID = " + s);
					if (Vungle.canPlayAd(adId)) {
						// A default AdConfig is used here, not the one from getAdConfig.
						AdConfig adConfig = new AdConfig();
						Vungle.playAd(adId, adConfig, new PlayAdCallback() {
							@Override
							public void onAdStart(String s) {
								Log.e(TAG, "onAdStart Placement Reference ID = " + s);
							}

							@Override
							public void onAdEnd(String s, boolean b, boolean b1) {
								Log.e(TAG, "onAdEnd Placement Reference ID = " + s + "," +
										"View Completed = " + b + "," +
										"Download Clicked = " + b1);
							}

							@Override
							public void onAdEnd(String s) {
								Log.e(TAG, "onAdEnd Placement Reference ID = " + s);
								handler.sendEmptyMessage(Constant.Msg_Ad_Success);
							}

							@Override
							public void onAdClick(String s) {
								Log.e(TAG, "onAdClick Placement Reference ID = " + s);
							}

							@Override
							public void onAdRewarded(String s) {
								Log.e(TAG, "onAdRewarded Placement Reference ID = " + s);
							}

							@Override
							public void onAdLeftApplication(String s) {
								Log.e(TAG, "onAdLeftApplication Placement Reference ID = " + s);
							}

							@Override
							public void onError(String s, VungleException e) {
								Log.e(TAG, "onError Placement Reference ID = " + s + "," +
										"Error = " + e.getLocalizedMessage());
								handler.sendEmptyMessage(Constant.Msg_Ad_Error);
							}
						});
					}
				}

				@Override
				public void onError(String s, VungleException e) {
					Log.e(TAG, "onError Placement Reference ID = " + s + "," +
							"Error = " + e.getLocalizedMessage());
					handler.sendEmptyMessage(Constant.Msg_Ad_Error);
				}
			});
		} else {
			handler.sendEmptyMessage(Constant.Msg_Ad_Error);
		}
	}

	/**
	 * Shows a muted, MREC-sized native ad inside layout_ad. The handler hears nothing from this
	 * path, and every error is only logged.
	 */
	public void loadFlowAd(final ViewGroup layout_ad, String publisherId, final String adId) {
		if (Vungle.isInitialized()) {
			Vungle.loadAd(adId, new LoadAdCallback() {
				// Load Ad will fetch an ad in the background
				@Override
				public void onAdLoad(String s) {
					final AdConfig adConfig = new AdConfig();
					// The previous native ad is hidden and finished, and only its own view is
					// removed, before the new ad is fetched. The container therefore holds one
					// native ad at a time, while its other children stay.
					if (vungleNativeAd != null) {
						vungleNativeAd.setAdVisibility(false);
						vungleNativeAd.finishDisplayingAd();
						vungleNativeAd = null;
						layout_ad.removeView(nativeAdView);
					}
					adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
					adConfig.setMuted(true);
					// The ad is fetched by the id the load callback reports. Every playback event
					// is ignored except errors, which are logged.
					vungleNativeAd = Vungle.getNativeAd(s, adConfig, new PlayAdCallback() {
						@Override
						public void onAdStart(String s) {

						}

						@Override
						public void onAdEnd(String s) {

						}

						@Override
						public void onAdEnd(String s, boolean b, boolean b1) {

						}

						@Override
						public void onAdClick(String s) {

						}

						@Override
						public void onAdRewarded(String s) {

						}

						@Override
						public void onAdLeftApplication(String s) {

						}

						@Override
						public void onError(String s, VungleException e) {
							Log.e(TAG, "Flow onError" + e.getMessage());
						}
					});
					// getNativeAd may return null. In that case nothing is added, and since the
					// old ad was already removed above, the container is left with no native ad.
					if (vungleNativeAd != null) {
						nativeAdView = vungleNativeAd.renderNativeView();
						layout_ad.addView(nativeAdView);
						// The container is made visible only once an ad view is in it.
						layout_ad.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onError(String s, VungleException e) {
					Log.e(TAG, "Flow onError" + e.getMessage());
				}
			});
		}
	}

	/**
	 * Shared by every banner this object shows. It only logs each playback event with its
	 * placement id.
	 */
	private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
		@Override
		public void onAdStart(String placementId) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onAdStart" +
					"\n\tPlacement Reference ID = " + placementId);
		}

		@Override
		public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onAdEnd" +
					"\n\tPlacement Reference ID = " + placementId +
					"\n\tView Completed = " + wasSuccessfulView +
					"\n\tDownload Clicked = " + wasCallToActionClicked);
		}

		@Override
		public void onAdEnd(String placementId) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onAdEnd" +
					"\n\tPlacement Reference ID = " + placementId);
		}

		@Override
		public void onAdClick(String placementId) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onAdClick" +
					"\n\tPlacement Reference ID = " + placementId);
		}

		@Override
		public void onAdRewarded(String placementId) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onAdRewarded" +
					"\n\tPlacement Reference ID = " + placementId);
		}

		@Override
		public void onAdLeftApplication(String placementId) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onAdLeftApplication" +
					"\n\tPlacement Reference ID = " + placementId);
		}

		@Override
		public void onError(String placementId, VungleException throwable) {
			Log.e(TAG, "PlayAdCallback" + " - " + "onError" +
					"\n\tPlacement Reference ID = " + placementId +
					"\n\tError = " + throwable.getLocalizedMessage());
		}
	};

	/**
	 * Loads a BANNER-size ad into layout_ad. Nothing is reported to the handler, and a failed load
	 * only logs, keeping the current banner in place.
	 */
	public void loadBannerAd(final ViewGroup layout_ad, String publisherId, String adId) {
		if (Vungle.isInitialized()) {
			final AdConfig adConfig = new AdConfig();
			adConfig.setAdSize(AdConfig.AdSize.BANNER);
			// The size is read from adConfig for both loadBanner and getBanner below, so the
			// loaded ad and the fetched banner match.
			Banners.loadBanner(adId, adConfig.getAdSize(), new LoadAdCallback() {
				@Override
				public void onAdLoad(String s) {
					// Unlike the native path, replacing a banner clears every child of layout_ad,
					// not only the old banner.
					if (vungleBannerAd != null) {
						vungleBannerAd.destroyAd();
						vungleBannerAd = null;
						layout_ad.removeAllViews();
					}
					vungleBannerAd = Banners.getBanner(s, adConfig.getAdSize(), vunglePlayAdCallback);
					if (vungleBannerAd != null) {
						layout_ad.addView(vungleBannerAd);
						layout_ad.setVisibility(View.VISIBLE);
					}

				}

				@Override
				public void onError(String s, VungleException e) {
					Log.e(TAG, "Banner onError" + e.getMessage());
				}
			});
		}
	}

	/**
	 * Same load-then-play flow as loadSplashAd, including the canPlayAd check. Here every outcome
	 * is only logged and nothing reaches the handler, including when the SDK is not initialized.
	 */
	public void loadInterstitialAd(String publisherId, final String adId) {
		if (Vungle.isInitialized()) {
			Vungle.loadAd(adId, new LoadAdCallback() {
				// Load Ad will fetch an ad in the background
				@Override
				public void onAdLoad(String s) {
					Log.e(TAG, "onAdLoad Placement Reference ID = " + s);
					if (Vungle.canPlayAd(adId)) {
						AdConfig adConfig = new AdConfig();
						Vungle.playAd(adId, adConfig, new PlayAdCallback() {
							@Override
							public void onAdStart(String s) {
								Log.e(TAG, "onAdStart Placement Reference ID = " + s);
							}

							@Override
							public void onAdEnd(String s, boolean b, boolean b1) {
								Log.e(TAG, "onAdEnd Placement Reference ID = " + s + "," +
										"View Completed = " + b + "," +
										"Download Clicked = " + b1);
							}

							@Override
							public void onAdEnd(String s) {
								Log.e(TAG, "onAdEnd Placement Reference ID = " + s);
							}

							@Override
							public void onAdClick(String s) {
								Log.e(TAG, "onAdClick Placement Reference ID = " + s);
							}

							@Override
							public void onAdRewarded(String s) {
								Log.e(TAG, "onAdRewarded Placement Reference ID = " + s);
							}

							@Override
							public void onAdLeftApplication(String s) {
								Log.e(TAG, "onAdLeftApplication Placement Reference ID = " + s);
							}

							@Override
							public void onError(String s, VungleException e) {
								Log.e(TAG, "onError Placement Reference ID = " + s + "," +
										"Error = " + e.getLocalizedMessage());
							}
						});
					}
				}

				@Override
				public void onError(String s, VungleException e) {
					Log.e(TAG, "onError Placement Reference ID = " + s + "," +
							"Error = " + e.getLocalizedMessage());
				}
			});
		}
	}

	/**
	 * Plays the video right after it loads, using getAdConfig. Msg_Video_Complete is sent on the
	 * one-argument onAdEnd, and Msg_Video_Error on a load or play error. Unlike loadSplashAd,
	 * canPlayAd is not checked first, and nothing is sent when the SDK is not initialized.
	 */
	public void loadVideoAd(final String publisherId, final String adId) {
		if (Vungle.isInitialized()) {
			Log.e(TAG, "onSuccess");
			Vungle.loadAd(adId, new LoadAdCallback() {
				// Load Ad will fetch an ad in the background
				@Override
				public void onAdLoad(String s) {
					Vungle.playAd(s, getAdConfig(), new PlayAdCallback() {
						@Override
						public void onAdStart(String s) {

						}

						@Override
						public void onAdEnd(String s) {
							handler.sendEmptyMessage(Constant.Msg_Video_Complete);
						}

						@Override
						public void onAdEnd(String s, boolean b, boolean b1) {

						}

						@Override
						public void onAdClick(String s) {

						}

						@Override
						public void onAdRewarded(String s) {

						}

						@Override
						public void onAdLeftApplication(String s) {

						}

						@Override
						public void onError(String s, VungleException e) {
							handler.sendEmptyMessage(Constant.Msg_Video_Error);
						}
					});
				}

				@Override
				public void onError(String s, VungleException e) {
					handler.sendEmptyMessage(Constant.Msg_Video_Error);
				}
			});
		}
	}

	/**
	 * Ends the last banner and native ad when the activity is destroyed, so neither keeps it.
	 */
	public void AdDestroy() {
		if (vungleBannerAd != null) {
			vungleBannerAd.destroyAd();
			vungleBannerAd = null;
		}
		// Finishing the native ad does not remove nativeAdView from its container here.
		if (vungleNativeAd != null) {
			vungleNativeAd.finishDisplayingAd();
			vungleNativeAd = null;
		}
	}
}
