// Stand-in for the Google Mobile Ads SDK's rewarded video (com.google.android.gms.ads.rewarded.RewardedAd):
// it loads at once; shown, it opens, is watched to the end (reward "coins" x1) and closes, each
// posted on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        handler.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        loaded = false;
        handler.post(() -> callback.onRewardedAdOpened());
        handler.post(() -> callback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        }));
        handler.post(() -> callback.onRewardedAdClosed());
    }
}
