/*
 * Shows full-screen, native, banner and rewarded-video ads for one activity through the MoPub SDK.
 * Each load method first calls MoPub.initializeSdk with the publisherId and does its ad work only
 * inside onInitializationFinished, so no ad is requested before the SDK reports ready. The splash
 * and video paths send Constant message codes to the activity's Handler. The flow, banner and
 * interstitial paths only place views or log. The single banner is kept in mMoPubView so that a
 * later banner load or AdDestroy can destroy it, and the three protected hooks pass activity
 * lifecycle events to the SDK.
 */
package com.ralbezo.core.booklib.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.utility.Constant;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public class AdMopubUtility {
	private static final String TAG = AdMopubUtility.class.getName();
	private Activity activity = null;
	private Handler handler = null;
	/**
	 * The one live banner. It stays null until a banner load gets past SDK initialization, and it
	 * is replaced by each later loadBannerAd and cleared by AdDestroy.
	 */
	private MoPubView mMoPubView = null;

	/**
	 * Both references are kept for the life of this object and used later from SDK callbacks. The
	 * handler only receives messages from loadSplashAd and loadVideoAd.
	 */
	public AdMopubUtility(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Loads one interstitial and shows it as soon as it loads. The handler gets Msg_Ad_Success
	 * when the user dismisses the ad, or Msg_Ad_Error if loading fails, so the caller can move on
	 * either way. If the loaded ad is not ready, it is not shown and no message is sent.
	 */
	public void loadSplashAd(String publisherId, String adId) {
		final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(publisherId);
		final SdkConfiguration config = configBuilder.build();
		MoPub.initializeSdk(activity, config, new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				Log.e(TAG, "SDK initialized.");

				MoPubInterstitial.InterstitialAdListener mopubInterstitialListener = new MoPubInterstitial.InterstitialAdListener() {
					@Override
					public void onInterstitialLoaded(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial loaded.");
						// isReady guards show(). When it is false, the ad stays unshown and
						// neither handler message is sent for this load.
						if (interstitial.isReady()) {
							interstitial.show();
						}
					}

					@Override
					public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
						// A null errorCode is logged without a code instead of failing on
						// toString().
						String errorCodeTips = "";
						if (errorCode != null) {
							errorCodeTips = errorCode.toString();
						}
						Log.e(TAG, "Interstitial failed to load: " + errorCodeTips);
						// The interstitial is destroyed on failure just as on dismissal, so
						// neither outcome leaves it alive before the caller is told.
						interstitial.destroy();
						handler.sendEmptyMessage(Constant.Msg_Ad_Error);
					}

					@Override
					public void onInterstitialShown(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial shown.");
					}

					@Override
					public void onInterstitialClicked(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial clicked.");
					}

					@Override
					public void onInterstitialDismissed(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial dismissed.");
						interstitial.destroy();
						// Success is reported on dismissal, not on show, so the caller continues
						// only after the user has closed the ad.
						handler.sendEmptyMessage(Constant.Msg_Ad_Success);
					}
				};

				// A new interstitial is built on every call, and no field keeps it: it is destroyed
				// once it has failed or been dismissed.
				final MoPubInterstitial mInterstitial = new MoPubInterstitial(activity, adId);
				mInterstitial.setInterstitialAdListener(mopubInterstitialListener);
				mInterstitial.load();
			}
		});
	}

	/**
	 * Loads one native ad with text and a main image, whose view replaces every child of layout_ad,
	 * so a container that is filled again (the reader's slots on each chapter) holds one ad. No
	 * message is ever sent to the handler from this path.
	 */
	public void loadFlowAd(final ViewGroup layout_ad, String publisherId, String adId) {
		final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(publisherId);
		final SdkConfiguration config = configBuilder.build();
		MoPub.initializeSdk(activity, config, new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				final MoPubNative moPubNative = new MoPubNative(activity, adId, new MoPubNative.MoPubNativeNetworkListener() {
					@Override
					public void onNativeLoad(final NativeAd nativeAd) {
						NativeAd.MoPubNativeEventListener moPubNativeEventListener = new NativeAd.MoPubNativeEventListener() {
							@Override
							public void onImpression(View view) {
								Log.e(TAG, " impressed.");
							}

							@Override
							public void onClick(View view) {
								Log.e(TAG, " clicked.");
							}
						};

						// The view is built when the ad arrives, from the static renderer
						// registered on moPubNative below, and each load makes a new view.
						AdapterHelper adapterHelper = new AdapterHelper(activity, 0, 2);
						View adView = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());

						// The event listener only logs impressions and clicks, so it can be
						// attached after the view is built.
						nativeAd.setMoPubNativeEventListener(moPubNativeEventListener);
						
						// With no container, the loaded ad is logged as not shown and is dropped.
						if (layout_ad != null) {
							layout_ad.removeAllViews();
							layout_ad.addView(adView);
						} else {
							Log.e(TAG, " failed to show. Ad container is null.");
						}
					}

					@Override
					public void onNativeFail(NativeErrorCode errorCode) {
						Log.e(TAG, " failed to load: " + errorCode.toString());
					}
				});

				// The renderer binds the ad's text to native_text and its main image to
				// native_main_image inside native_ad_list_item. The requested assets are limited
				// to exactly those two, so that what arrives matches what the layout can show.
				final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item).textId(R.id.native_text).mainImageId(R.id.native_main_image).build());
				final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.MAIN_IMAGE);
				final RequestParameters requestParameters = new RequestParameters.Builder().keywords("").userDataKeywords("").desiredAssets(desiredAssets).build();

				// The renderer is registered before makeRequest, because onNativeLoad builds the
				// ad view from it.
				moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
				moPubNative.makeRequest(requestParameters);
			}
		});
	}

	/**
	 * Puts one HEIGHT_50 banner into layout_ad. Nothing is sent to the handler, and a failed load
	 * only logs, leaving the container as it was.
	 */
	public void loadBannerAd(final ViewGroup layout_ad, String publisherId, String adId) {
		final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(publisherId);
		final SdkConfiguration config = configBuilder.build();
		MoPub.initializeSdk(activity, config, new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				// A banner from an earlier call is destroyed before the new one is made, so this
				// object keeps at most one banner alive and refreshing.
				if (mMoPubView != null) {
					mMoPubView.destroy();
					mMoPubView = null;
				}
				mMoPubView = new MoPubView(activity);
				mMoPubView.setAdUnitId(adId);

				// The same size is set on the view and passed to loadAd, so the request and the
				// view agree.
				final MoPubView.MoPubAdSize moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_50;
				mMoPubView.setAdSize(moPubAdSize);

				final MoPubView.BannerAdListener mopubBannerListener = new MoPubView.BannerAdListener() {
					@Override
					public void onBannerLoaded(MoPubView banner) {
						Log.e(TAG, "loaded.");
						if (layout_ad != null) {
							// onBannerLoaded runs again on every refresh, and the slot may still
							// hold an earlier ad: it is emptied before the banner is added.
							layout_ad.removeAllViews();
							layout_ad.addView(banner);
						}
					}

					@Override
					public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
						String errorCodeTips = "";
						if (errorCode != null) {
							errorCodeTips = errorCode.toString();
						}
						Log.e(TAG, "failed to load: " + errorCodeTips);
					}

					@Override
					public void onBannerClicked(MoPubView banner) {
						Log.e(TAG, "clicked.");
					}

					@Override
					public void onBannerExpanded(MoPubView banner) {
						Log.e(TAG, "expanded.");
					}

					@Override
					public void onBannerCollapsed(MoPubView banner) {
						Log.e(TAG, "collapsed.");
					}
				};
				mMoPubView.setBannerAdListener(mopubBannerListener);
				mMoPubView.loadAd(moPubAdSize);

			}
		});
	}

	/**
	 * Loads a rewarded video and plays it as soon as it loads. The handler gets Msg_Video_Complete
	 * when the reward is granted, or Msg_Video_Error if loading fails. Closing the video or a
	 * playback error is only logged.
	 */
	public void loadVideoAd(String publisherId, String adId) {
		final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(publisherId);
		final SdkConfiguration config = configBuilder.build();
		MoPub.initializeSdk(activity, config, new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {

				// The listener is set through the static MoPubRewardedVideos class, so it is not
				// tied to this object or to this adId.
				MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
					@Override
					public void onRewardedVideoLoadSuccess(String adId) {
						Log.e(TAG, "Rewarded video loaded.");
						// The callback's adId parameter hides the method's own. The video shown is
						// the one the SDK reports as loaded.
						MoPubRewardedVideos.showRewardedVideo(adId);
					}

					@Override
					public void onRewardedVideoLoadFailure(String adId, MoPubErrorCode errorCode) {
						Log.e(TAG, String.format(Locale.US, "Rewarded video failed to load: %s", errorCode.toString()));
						handler.sendEmptyMessage(Constant.Msg_Video_Error);
					}

					@Override
					public void onRewardedVideoStarted(String adId) {
						Log.e(TAG, "Rewarded video started.");
					}

					@Override
					public void onRewardedVideoPlaybackError(String adId, MoPubErrorCode errorCode) {
						Log.e(TAG, String.format(Locale.US, "Rewarded video playback error: %s", errorCode.toString()));
					}

					@Override
					public void onRewardedVideoClicked(String adId) {
						Log.e(TAG, "Rewarded video clicked.");
					}

					@Override
					public void onRewardedVideoClosed(String adId) {
						Log.e(TAG, "Rewarded video closed.");
					}

					@Override
					public void onRewardedVideoCompleted(Set<String> adId, MoPubReward reward) {
						// For example, a reward of amount 10 with label coins is logged as:
						// Rewarded video completed with reward "10 coins".
						final String videoTips = String.format(Locale.US, "Rewarded video completed with reward  \"%d %s\"",
								reward.getAmount(),
								reward.getLabel());
						Log.e(TAG, videoTips);
						handler.sendEmptyMessage(Constant.Msg_Video_Complete);
					}
				});

				// The load is started only after the listener is set, so its result always finds a
				// listener in place.
				MoPubRewardedVideos.loadRewardedVideo(adId);

			}
		});
	}

	/**
	 * Same flow as loadSplashAd, the interstitial destroyed alike, but no message is sent to the
	 * handler for any outcome.
	 */
	public void loadInterstitialAd(String publisherId, String adId) {
		final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(publisherId);
		final SdkConfiguration config = configBuilder.build();
		MoPub.initializeSdk(activity, config, new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				Log.e(TAG, "SDK initialized.");

				MoPubInterstitial.InterstitialAdListener mopubInterstitialListener = new MoPubInterstitial.InterstitialAdListener() {
					@Override
					public void onInterstitialLoaded(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial loaded.");
						if (interstitial.isReady()) {
							interstitial.show();
						}
					}

					@Override
					public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
						String errorCodeTips = "";
						if (errorCode != null) {
							errorCodeTips = errorCode.toString();
						}
						Log.e(TAG, "Interstitial failed to load: " + errorCodeTips);
						interstitial.destroy();
					}

					@Override
					public void onInterstitialShown(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial shown.");
					}

					@Override
					public void onInterstitialClicked(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial clicked.");
					}

					@Override
					public void onInterstitialDismissed(MoPubInterstitial interstitial) {
						Log.e(TAG, "Interstitial dismissed.");
						interstitial.destroy();
					}
				};

				// As in loadSplashAd, only the SDK's callbacks hold this interstitial until it
				// fails or is dismissed.
				final MoPubInterstitial mInterstitial = new MoPubInterstitial(activity, adId);
				mInterstitial.setInterstitialAdListener(mopubInterstitialListener);
				mInterstitial.load();
			}
		});
	}

	/**
	 * Destroys the banner when the activity is destroyed, which stops its refresh and lets the
	 * activity go.
	 */
	public void AdDestroy() {
		if (mMoPubView != null) {
			mMoPubView.destroy();
			mMoPubView = null;
		}
	}

	/**
	 * These three methods pass the activity's onPause, onStop and onResume to the SDK. Being
	 * protected, they can be called only from this package or from subclasses.
	 */
	protected void onPauseMopub() {
		MoPub.onPause(activity);
	}

	protected void onStopMopub() {
		MoPub.onStop(activity);
	}

	protected void onResumeMopub() {
		MoPub.onResume(activity);
	}
}
