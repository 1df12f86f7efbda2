/*
 * Picks which third-party ad provider serves each ad slot, such as splash, chapter banner, flow,
 * chapter-turn, interstitial and video, and hands that provider's ad ids to a per-provider helper.
 * The constructor reads the ad configuration and the app config once from the application object.
 * It also builds the admob, adfb, admopub and advungle helpers, all bound to the caller's activity
 * and handler. Most ad_ methods draw a provider at random, weighted by that slot's rates in the
 * configuration. The three read-page flow methods instead read a fixed provider name from the
 * read-page settings. The chosen name and its AdConfigInfo go into shared fields that each call
 * overwrites, and AdDestroy releases the admopub and advungle helpers.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.ad.AdFBUtility;
import com.ralbezo.core.booklib.ad.AdMobUtility;
import com.ralbezo.core.booklib.ad.AdMopubUtility;
import com.ralbezo.core.booklib.ad.AdVungleUtility;
import com.ralbezo.core.booklib.bean.ad.AdConfigInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.bean.ad.AdProviderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one activity. Its helpers are bound to the activity and handler given to the
 * constructor, and the stored provider choices in adname, adConfigInfo and chapterbannerprovider
 * carry over between calls on the same instance.
 */
public class ThirdAdUtility {

    /**
     * Log tag built from getName, so it is the fully qualified class name including the package.
     */
    private static final String TAG = ThirdAdUtility.class.getName();
    private CustumApplication application = null;
    private Handler handler = null;
    private Activity activity = null;
    /**
     * Provider kept between chapter banner calls. It starts as the empty literal, and
     * ad_chapterbanner draws a new provider only while it is empty or when showtip is true, so
     * successive banners normally stay with one provider.
     */
    private String chapterbannerprovider = "";
    /**
     * Ad configuration read once in the constructor. When it is null, every public ad_ method
     * returns at once without drawing or loading anything.
     */
    private AdInfo adInfo = null;
    /**
     * AdConfigInfo of the most recently chosen provider, taken from adInfo's adcode section and
     * overwritten by every ad_ call that reaches a provider branch.
     */
    private AdConfigInfo adConfigInfo = null;
    /**
     * Name of the last provider drawn by a weighted chooser, such as gdt or admob, or empty when
     * the draw failed or all weights were zero. ad_splash, ad_chapterturn, ad_chapterturninsert,
     * ad_chaptercontent, ad_chapterturndefault and ad_video each overwrite it.
     */
    private String adname = "";
    /**
     * App config from the application. Only getBookBgType is read, to pick a reading-theme ad id
     * for the gdt and csj providers.
     */
    private Config config = null;

    /**
     * Per-provider helpers. Each is created once in the constructor with the same activity and
     * handler, and the ad_ methods only pass them ad ids, app ids and container views.
     */
    private AdMobUtility admob = null;
    private AdFBUtility adfb = null;
    private AdMopubUtility admopub = null;
    private AdVungleUtility advungle = null;

    /**
     * Requires an activity whose Application object is a CustumApplication. The ad configuration
     * and config are fetched here once and kept for the instance's lifetime, since nothing shown
     * reassigns those fields.
     */
    public ThirdAdUtility(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // Casting fails with ClassCastException if the activity's Application is any other type,
        // so this instance cannot be built outside that application.
        this.application = (CustumApplication) activity.getApplication();
        //第三方广告配置信息
        adInfo = application.GetThirdAdInfo(activity);
        // Read once alongside adInfo. Methods that branch on getBookBgType rely on this being
        // non-null when the gdt or csj provider is chosen with a readthemead section.
        config = application.getconfig();

        // The helpers are built even when adInfo is null, so AdDestroy always has non-null admopub
        // and advungle fields to call.
        admob = new AdMobUtility(activity, handler);
        adfb = new AdFBUtility(activity, handler);
        admopub = new AdMopubUtility(activity, handler);
        advungle = new AdVungleUtility(activity, handler);

    }

    //splashrate
    private String chooseSplashAdvertiser() {
        // Stays empty unless the final list lookup succeeds. Every failure below, including a null
        // provider or rate object, a null rate string or a non-numeric rate, is caught, and the
        // method returns the empty string rather than throwing.
        String advertiser = "";
        List<String> needChoiceAdvertiserList = null;
        int totalRate = 0;
        int choiceStartNum = 0;
        try {
            //如果不存在广告信息 直接返回
            if (adInfo == null) {
                return advertiser;
            }

            // Precondition: adprovider, its ratedetail and the splashrate object must all be
            // present. A null at any step throws NullPointerException, which the outer catch turns
            // into an empty result, meaning no splash ad.
            AdProviderInfo adProviderInfo = adInfo.getAdprovider();
            // Maps each provider whose rate string is not exactly "0" to its parsed weight. A
            // string such as "00" passes the check, parses to 0 and then adds nothing to the list
            // below.
            Map<String, Integer> params = new HashMap<>();
            if (!adProviderInfo.getRatedetail().getSplashrate().getGdt().equalsIgnoreCase("0")) {
                params.put("gdt",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getGdt()));
            }
            if (!adProviderInfo.getRatedetail().getSplashrate().getCsj().equalsIgnoreCase("0")) {
                params.put("csj",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getCsj()));
            }
            if (!adProviderInfo.getRatedetail().getSplashrate().getLl().equalsIgnoreCase("0")) {
                params.put("ll",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getLl()));
            }
            if (!adProviderInfo.getRatedetail().getSplashrate().getAdmob().equalsIgnoreCase("0")) {
                params.put("admob",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getAdmob()));
            }
            if (!adProviderInfo.getRatedetail().getSplashrate().getFbad().equalsIgnoreCase("0")) {
                params.put("fbad",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getFbad()));
            }
            if (!adProviderInfo.getRatedetail().getSplashrate().getVungle().equalsIgnoreCase("0")) {
                params.put("vungle",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getVungle()));
            }
            if (!adProviderInfo.getRatedetail().getSplashrate().getMopub().equalsIgnoreCase("0")) {
                params.put("mopub",
                        Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getMopub()));
            }

            // Builds a ticket list in which each provider appears as many times as its weight, so
            // a uniform pick over the list is a weighted pick over providers. HashMap iteration
            // order is unspecified, which only changes where a provider's tickets sit, not how
            // many it has.
            needChoiceAdvertiserList = new ArrayList<>();
            for (String key : params.keySet()) {
                int value = params.get(key);
                for (int i = 0; i < value; i++) {
                    needChoiceAdvertiserList.add(key);
                }
            }

            // Sums all seven rates, zeros included, so it equals the list size whenever every rate
            // is a non-negative integer. A non-numeric rate throws NumberFormatException and ends
            // the method with an empty result.
            totalRate = Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getGdt())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getCsj())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getLl())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getAdmob())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getFbad())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getVungle())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getSplashrate().getMopub());

            // Math.random returns a value in [0, 1), so the index falls in [0, totalRate).
            // Example: gdt "3", admob "1" and the rest "0" give three gdt tickets and one admob
            // ticket, totalRate 4 and an index from 0 to 3, so gdt wins three times in four.
            choiceStartNum = (int) (Math.random() * totalRate);
            // When every rate is "0", the list is empty and totalRate is 0, so get(0) throws
            // IndexOutOfBoundsException. It is caught here and the method returns the empty
            // string, which callers treat as no ad.
            try {
                advertiser = needChoiceAdvertiserList.get(choiceStartNum);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return advertiser;
    }

    //bannerrate
    private String chooseBannerAdrateAdvertiser() {
        // Same weighted draw as chooseSplashAdvertiser, but over the bannerrate weights. Only
        // ad_chapterbanner calls it, and only when it has no stored provider or showtip is true.
        String advertiser = "";
        List<String> needChoiceAdvertiserList = null;
        int totalRate = 0;
        int choiceStartNum = 0;
        try {
            //如果不存在广告信息 直接返回
            if (adInfo == null) {
                return advertiser;
            }

            // The bannerrate object is reached through the same adprovider and ratedetail chain. A
            // missing step is caught below and yields an empty provider, which ad_chapterbanner
            // stores and retries on its next call.
            AdProviderInfo adProviderInfo = adInfo.getAdprovider();
            Map<String, Integer> params = new HashMap<>();
            if (!adProviderInfo.getRatedetail().getBannerrate().getGdt().equalsIgnoreCase("0")) {
                params.put("gdt",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getGdt()));
            }
            if (!adProviderInfo.getRatedetail().getBannerrate().getCsj().equalsIgnoreCase("0")) {
                params.put("csj",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getCsj()));
            }
            if (!adProviderInfo.getRatedetail().getBannerrate().getLl().equalsIgnoreCase("0")) {
                params.put("ll",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getLl()));
            }
            if (!adProviderInfo.getRatedetail().getBannerrate().getAdmob().equalsIgnoreCase("0")) {
                params.put("admob",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getAdmob()));
            }
            if (!adProviderInfo.getRatedetail().getBannerrate().getFbad().equalsIgnoreCase("0")) {
                params.put("fbad",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getFbad()));
            }
            if (!adProviderInfo.getRatedetail().getBannerrate().getVungle().equalsIgnoreCase("0")) {
                params.put("vungle",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getVungle()));
            }
            if (!adProviderInfo.getRatedetail().getBannerrate().getMopub().equalsIgnoreCase("0")) {
                params.put("mopub",
                        Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getMopub()));
            }

            // Each provider gets one ticket per weight unit, so the chance of a provider is its
            // weight divided by the sum of the bannerrate weights.
            needChoiceAdvertiserList = new ArrayList<>();
            for (String key : params.keySet()) {
                int value = params.get(key);
                for (int i = 0; i < value; i++) {
                    needChoiceAdvertiserList.add(key);
                }
            }

            totalRate = Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getGdt())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getCsj())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getLl())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getAdmob())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getFbad())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getVungle())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getBannerrate().getMopub());

            // The index is drawn in [0, totalRate), matching the list positions when all weights
            // are non-negative. Example: csj "2", mopub "2" and the rest "0" give four tickets and
            // an even split between csj and mopub.
            choiceStartNum = (int) (Math.random() * totalRate);
            try {
                advertiser = needChoiceAdvertiserList.get(choiceStartNum);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return advertiser;
    }


    //videorate
    private String chooseVideoAdrateAdvertiser() {
        // Same weighted draw as chooseSplashAdvertiser over the videorate weights. Only ad_video
        // uses it.
        String advertiser = "";
        List<String> needChoiceAdvertiserList = null;
        int totalRate = 0;
        int choiceStartNum = 0;
        try {
            //如果不存在广告信息 直接返回
            if (adInfo == null) {
                return advertiser;
            }

            AdProviderInfo adProviderInfo = adInfo.getAdprovider();
            Map<String, Integer> params = new HashMap<>();
            if (!adProviderInfo.getRatedetail().getVideorate().getGdt().equalsIgnoreCase("0")) {
                params.put("gdt",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getGdt()));
            }
            if (!adProviderInfo.getRatedetail().getVideorate().getCsj().equalsIgnoreCase("0")) {
                params.put("csj",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getCsj()));
            }
            if (!adProviderInfo.getRatedetail().getVideorate().getLl().equalsIgnoreCase("0")) {
                params.put("ll",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getLl()));
            }
            if (!adProviderInfo.getRatedetail().getVideorate().getAdmob().equalsIgnoreCase("0")) {
                params.put("admob",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getAdmob()));
            }
            if (!adProviderInfo.getRatedetail().getVideorate().getFbad().equalsIgnoreCase("0")) {
                params.put("fbad",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getFbad()));
            }
            if (!adProviderInfo.getRatedetail().getVideorate().getVungle().equalsIgnoreCase("0")) {
                params.put("vungle",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getVungle()));
            }
            if (!adProviderInfo.getRatedetail().getVideorate().getMopub().equalsIgnoreCase("0")) {
                params.put("mopub",
                        Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getMopub()));
            }

            // Tickets per provider equal its videorate weight. With every video weight "0", the
            // lookup below fails and the method returns the empty string.
            needChoiceAdvertiserList = new ArrayList<>();
            for (String key : params.keySet()) {
                int value = params.get(key);
                for (int i = 0; i < value; i++) {
                    needChoiceAdvertiserList.add(key);
                }
            }

            totalRate = Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getGdt())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getCsj())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getLl())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getAdmob())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getFbad())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getVungle())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getVideorate().getMopub());

            // Uniform index over the ticket list. Example: admob "1" and vungle "1" with the rest
            // "0" gives index 0 or 1 and a half-and-half split.
            choiceStartNum = (int) (Math.random() * totalRate);
            try {
                advertiser = needChoiceAdvertiserList.get(choiceStartNum);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return advertiser;
    }

    //flowrate
    private String chooseFlowAdrateAdvertiser() {
        // Same weighted draw as chooseSplashAdvertiser over the flowrate weights. It serves
        // ad_chaptercontent and ad_chapterturndefault, and also the read-page flow methods when
        // they fall back to ad_chaptercontent.
        String advertiser = "";
        List<String> needChoiceAdvertiserList = null;
        int totalRate = 0;
        int choiceStartNum = 0;
        try {
            //如果不存在广告信息 直接返回
            if (adInfo == null) {
                return advertiser;
            }

            AdProviderInfo adProviderInfo = adInfo.getAdprovider();
            Map<String, Integer> params = new HashMap<>();
            if (!adProviderInfo.getRatedetail().getFlowrate().getGdt().equalsIgnoreCase("0")) {
                params.put("gdt",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getGdt()));
            }
            if (!adProviderInfo.getRatedetail().getFlowrate().getCsj().equalsIgnoreCase("0")) {
                params.put("csj",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getCsj()));
            }
            if (!adProviderInfo.getRatedetail().getFlowrate().getLl().equalsIgnoreCase("0")) {
                params.put("ll",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getLl()));
            }
            if (!adProviderInfo.getRatedetail().getFlowrate().getAdmob().equalsIgnoreCase("0")) {
                params.put("admob",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getAdmob()));
            }
            if (!adProviderInfo.getRatedetail().getFlowrate().getFbad().equalsIgnoreCase("0")) {
                params.put("fbad",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getFbad()));
            }
            if (!adProviderInfo.getRatedetail().getFlowrate().getVungle().equalsIgnoreCase("0")) {
                params.put("vungle",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getVungle()));
            }
            if (!adProviderInfo.getRatedetail().getFlowrate().getMopub().equalsIgnoreCase("0")) {
                params.put("mopub",
                        Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getMopub()));
            }

            // Tickets per provider equal its flowrate weight, so both flow slots that use this
            // method share one weighting while drawing separately.
            needChoiceAdvertiserList = new ArrayList<>();
            for (String key : params.keySet()) {
                int value = params.get(key);
                for (int i = 0; i < value; i++) {
                    needChoiceAdvertiserList.add(key);
                }
            }

            totalRate = Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getGdt())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getCsj())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getLl())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getAdmob())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getFbad())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getVungle())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getFlowrate().getMopub());

            // Index in [0, totalRate). A totalRate of 0 leaves the list empty and the lookup below
            // fails, which yields no flow ad.
            choiceStartNum = (int) (Math.random() * totalRate);
            try {
                advertiser = needChoiceAdvertiserList.get(choiceStartNum);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return advertiser;
    }

    //chapterturnrate
    private String chooseChapterTurnAdAdvertiser() {
        // Same weighted draw as chooseSplashAdvertiser over the chapterturnrate weights.
        // ad_chapterturn and ad_chapterturninsert each call it, so each makes its own independent
        // draw.
        String advertiser = "";
        List<String> needChoiceAdvertiserList = null;
        int totalRate = 0;
        int choiceStartNum = 0;
        try {
            //如果不存在广告信息 直接返回
            if (adInfo == null) {
                return advertiser;
            }

            AdProviderInfo adProviderInfo = adInfo.getAdprovider();
            Map<String, Integer> params = new HashMap<>();
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getGdt().equalsIgnoreCase("0")) {
                params.put("gdt",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getGdt()));
            }
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getCsj().equalsIgnoreCase("0")) {
                params.put("csj",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getCsj()));
            }
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getLl().equalsIgnoreCase("0")) {
                params.put("ll",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getLl()));
            }
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getAdmob().equalsIgnoreCase("0")) {
                params.put("admob",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getAdmob()));
            }
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getFbad().equalsIgnoreCase("0")) {
                params.put("fbad",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getFbad()));
            }
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getVungle().equalsIgnoreCase("0")) {
                params.put("vungle",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getVungle()));
            }
            if (!adProviderInfo.getRatedetail().getChapterturnrate().getMopub().equalsIgnoreCase("0")) {
                params.put("mopub",
                        Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getMopub()));
            }

            // Tickets per provider equal its chapterturnrate weight. For example, fbad "4" and
            // admob "1" gives fbad four chances in five.
            needChoiceAdvertiserList = new ArrayList<>();
            for (String key : params.keySet()) {
                int value = params.get(key);
                for (int i = 0; i < value; i++) {
                    needChoiceAdvertiserList.add(key);
                }
            }

            totalRate = Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getGdt())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getCsj())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getLl())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getAdmob())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getFbad())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getVungle())
                    + Integer.parseInt(adProviderInfo.getRatedetail().getChapterturnrate().getMopub());

            // Index in [0, totalRate). An empty ticket list ends in the caught lookup failure
            // below and an empty provider.
            choiceStartNum = (int) (Math.random() * totalRate);
            try {
                advertiser = needChoiceAdvertiserList.get(choiceStartNum);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return advertiser;
    }

    //启动屏广告
    public void ad_splash(ViewGroup vg, TextView texttiaoguo, String date) {
        // With no ad configuration, nothing is drawn and adname keeps its previous value.
        if (adInfo == null) {
            return;
        }

        // Draws a provider by the splash weights. An empty result skips every branch below, so no
        // splash ad is requested.
        adname = chooseSplashAdvertiser();
        date = StringUtility.isNullOrEmpty(date) ? "" : date;

        // Logged at error level with the chosen name. An empty name here means the draw failed or
        // all splash weights were zero.
        Log.e(TAG, "adname======" + adname);

        if (StringUtility.isNotNull(adname)) {
            // Only the admob, fbad, vungle and mopub branches pass an id to a helper. The gdt, csj
            // and ll branches record their AdConfigInfo and request nothing.
            if (adname.equalsIgnoreCase("gdt")) {
                adConfigInfo = adInfo.getAdcode().getGdt();
            } else if (adname.equalsIgnoreCase("csj")) {
                // For csj, the skip text view is hidden when one is given; a null texttiaoguo is
                // allowed.
                if (texttiaoguo != null) {
                    texttiaoguo.setVisibility(View.GONE);
                }
                adConfigInfo = adInfo.getAdcode().getCsj();
            } else if (adname.equalsIgnoreCase("ll")) {
                adConfigInfo = adInfo.getAdcode().getLl();
            } else if (adname.equalsIgnoreCase("admob")) {
                adConfigInfo = adInfo.getAdcode().getAdmob();
                // Precondition: adcode must hold an entry for each provider given a non-zero
                // splash weight. Its ad_splash id is read here without a null check and outside
                // any try block.
                admob.loadSplashAd(adConfigInfo.getAd_splash());
            } else if (adname.equalsIgnoreCase("fbad")) {
                adConfigInfo = adInfo.getAdcode().getFbad();
                adfb.loadSplashAd(adConfigInfo.getAd_splash());
            } else if (adname.equalsIgnoreCase("vungle")) {
                adConfigInfo = adInfo.getAdcode().getVungle();
                // The vungle and mopub helpers take the provider's app id before the placement id,
                // while the admob and fbad helpers take only the placement id.
                advungle.loadSplashAd(adConfigInfo.getAppid(), adConfigInfo.getAd_splash());
            } else if (adname.equalsIgnoreCase("mopub")) {
                adConfigInfo = adInfo.getAdcode().getMopub();
                admopub.loadSplashAd(adConfigInfo.getAppid(), adConfigInfo.getAd_splash());
            }
        }

    }

    //阅读页顶部信息流广告
    public void ad_flowreadtop(ViewGroup vg, int readthemeid, int readfont, String date) {
        if (adInfo == null) {
            return;
        }

        // Without plusdata or its readpage section, this slot falls back to ad_chaptercontent.
        // That method draws a provider by the flowrate weights instead of using a fixed name.
        if (adInfo.getPlusdata() == null || adInfo.getPlusdata().getReadpage() == null) {
            //如果不存在广告信息或样式信息 直接显示默认广告
            ad_chaptercontent(vg, readthemeid, readfont, date);
            return;
        } else if (adInfo.getPlusdata().getReadpage().getAd1flow().equalsIgnoreCase("admob")) {
            adConfigInfo = adInfo.getAdcode().getAdmob();
            // admob takes loadFlow(id, container), while vungle and mopub take
            // loadFlowAd(container, appId, id), so the argument order differs per helper.
            admob.loadFlow(adConfigInfo.getAd_flow(), vg);
        } else if (adInfo.getPlusdata().getReadpage().getAd1flow().equalsIgnoreCase("vungle")) {
            adConfigInfo = adInfo.getAdcode().getVungle();
            advungle.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
        } else if (adInfo.getPlusdata().getReadpage().getAd1flow().equalsIgnoreCase("mopub")) {
            adConfigInfo = adInfo.getAdcode().getMopub();
            admopub.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
        }
    }

    //阅读页中部信息流广告
    public void ad_flowreadcentre(ViewGroup vg, int readthemeid, int readfont, String date) {
        if (adInfo == null) {
            return;
        }

        // Same fallback as ad_flowreadtop: missing read-page settings hand the slot to the
        // flowrate draw in ad_chaptercontent.
        if (adInfo.getPlusdata() == null || adInfo.getPlusdata().getReadpage() == null) {
            //如果不存在广告信息或样式信息 直接显示默认广告
            ad_chaptercontent(vg, readthemeid, readfont, date);
            return;
        } else if (adInfo.getPlusdata().getReadpage().getAd2flow().equalsIgnoreCase("admob")) {
            adConfigInfo = adInfo.getAdcode().getAdmob();
            admob.loadFlow(adConfigInfo.getAd_flow(), vg);
        } else if (adInfo.getPlusdata().getReadpage().getAd2flow().equalsIgnoreCase("vungle")) {
            adConfigInfo = adInfo.getAdcode().getVungle();
            advungle.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
        } else if (adInfo.getPlusdata().getReadpage().getAd2flow().equalsIgnoreCase("mopub")) {
            adConfigInfo = adInfo.getAdcode().getMopub();
            admopub.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
        }
    }

    //阅读页底部信息流广告
    public void ad_flowreadbottom(ViewGroup vg, int readthemeid, int readfont, String date) {
        if (adInfo == null) {
            return;
        }

        // Missing read-page settings again fall back to the weighted flowrate draw, passing the
        // container, theme, font and date through unchanged.
        if (adInfo.getPlusdata() == null || adInfo.getPlusdata().getReadpage() == null) {
            //如果不存在广告信息或样式信息 直接显示默认广告
            ad_chaptercontent(vg, readthemeid, readfont, date);
            return;
        } else if (adInfo.getPlusdata().getReadpage().getAd4flow().equalsIgnoreCase("admob")) {
            adConfigInfo = adInfo.getAdcode().getAdmob();
            admob.loadFlow(adConfigInfo.getAd_flow(), vg);
        } else if (adInfo.getPlusdata().getReadpage().getAd4flow().equalsIgnoreCase("vungle")) {
            adConfigInfo = adInfo.getAdcode().getVungle();
            advungle.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
        } else if (adInfo.getPlusdata().getReadpage().getAd4flow().equalsIgnoreCase("mopub")) {
            adConfigInfo = adInfo.getAdcode().getMopub();
            admopub.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
        }
    }

    //阅读页中Banner广告
    public void ad_bannerread(ViewGroup vg, int readthemeid, float readfont, boolean showtip, String date) {
        if (adInfo == null) {
            return;
        }

        // Delegates with the same arguments, so read-page banners and chapter banners share the
        // one stored chapterbannerprovider.
        ad_chapterbanner(vg, readthemeid, readfont, showtip, date);
    }

    //章节banner广告
    public void ad_chapterbanner(ViewGroup vg, int readthemeid, float readfont, boolean showtip, String date) {
        if (adInfo == null) {
            return;
        }

        //设置章节banner的provider
        if (chapterbannerprovider == "" || showtip) {
            // A new provider is drawn only when none is stored or showtip is true; otherwise the
            // previous one is reused. The == test compares references, and it holds because the
            // field starts as the same interned "" literal that a failed draw returns.
            chapterbannerprovider = chooseBannerAdrateAdvertiser();
        }

        date = StringUtility.isNullOrEmpty(date) ? "" : date;

        // A stored name that matches no branch, including the empty string, leaves adConfigInfo
        // unchanged and requests no banner.
        if (chapterbannerprovider.equalsIgnoreCase("gdt")) {
            adConfigInfo = adInfo.getAdcode().getGdt();
            // For gdt with a readthemead section, book background type 1 to 4 selects the matching
            // readtheme banner id. Any other type, or a missing readthemead, selects
            // ad_chapterbanner instead.
            if (adConfigInfo.getReadthemead() == null) {
                adConfigInfo.getAd_chapterbanner();
            } else if (config.getBookBgType() == 1) {
                adConfigInfo.getReadthemead().getReadtheme1().getAd_banner();
            } else if (config.getBookBgType() == 2) {
                adConfigInfo.getReadthemead().getReadtheme2().getAd_banner();
            } else if (config.getBookBgType() == 3) {
                adConfigInfo.getReadthemead().getReadtheme3().getAd_banner();
            } else if (config.getBookBgType() == 4) {
                adConfigInfo.getReadthemead().getReadtheme4().getAd_banner();
            } else {
                adConfigInfo.getAd_chapterbanner();
            }
        } else if (chapterbannerprovider.equalsIgnoreCase("csj")) {
            // Uses the same theme-based banner id selection as gdt, applied to the csj adcode
            // entry. Example: book background type 3 reads readtheme3's banner id.
            adConfigInfo = adInfo.getAdcode().getCsj();
            if (adConfigInfo.getReadthemead() == null) {
                adConfigInfo.getAd_chapterbanner();
            } else if (config.getBookBgType() == 1) {
                adConfigInfo.getReadthemead().getReadtheme1().getAd_banner();
            } else if (config.getBookBgType() == 2) {
                adConfigInfo.getReadthemead().getReadtheme2().getAd_banner();
            } else if (config.getBookBgType() == 3) {
                adConfigInfo.getReadthemead().getReadtheme3().getAd_banner();
            } else if (config.getBookBgType() == 4) {
                adConfigInfo.getReadthemead().getReadtheme4().getAd_banner();
            } else {
                adConfigInfo.getAd_chapterbanner();
            }
        } else if (chapterbannerprovider.equalsIgnoreCase("ll")) {
            adConfigInfo = adInfo.getAdcode().getLl();
        } else if (chapterbannerprovider.equalsIgnoreCase("admob")) {
            adConfigInfo = adInfo.getAdcode().getAdmob();
            // readfont arrives as a float but the helper takes an int, so the cast truncates
            // toward zero; for example, 17.8 becomes 17.
            admob.loadBannerAd(adConfigInfo.getAd_chapterbanner(), vg,
                    readthemeid, (int) readfont);
        } else if (chapterbannerprovider.equalsIgnoreCase("fbad")) {
            adConfigInfo = adInfo.getAdcode().getFbad();
            adfb.loadBannerAd(adConfigInfo.getAd_chapterbanner(), vg,
                    readthemeid, (int) readfont);
        } else if (chapterbannerprovider.equalsIgnoreCase("vungle")) {
            adConfigInfo = adInfo.getAdcode().getVungle();
            // vungle and mopub banners take no theme or font, only the container, the app id and
            // the chapter banner id.
            advungle.loadBannerAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_chapterbanner());
        } else if (chapterbannerprovider.equalsIgnoreCase("mopub")) {
            adConfigInfo = adInfo.getAdcode().getMopub();
            admopub.loadBannerAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_chapterbanner());
        }
    }

    //章节翻页广告
    public void ad_chapterturn(ViewGroup vg, TextView texttiaoguo, String date) {
        if (adInfo == null) {
            return;
        }

        // Draws by chapterturnrate and stores the result in adname. Only admob and fbad lead to a
        // request, and they use the provider's ad_flow id rather than its ad_chapterturn id.
        adname = chooseChapterTurnAdAdvertiser();
        date = StringUtility.isNullOrEmpty(date) ? "" : date;

        if (StringUtility.isNotNull(adname)) {
            if (adname.equalsIgnoreCase("gdt")) {
                adConfigInfo = adInfo.getAdcode().getGdt();
            } else if (adname.equalsIgnoreCase("csj")) {
                adConfigInfo = adInfo.getAdcode().getCsj();
            } else if (adname.equalsIgnoreCase("ll")) {
                adConfigInfo = adInfo.getAdcode().getLl();
            } else if (adname.equalsIgnoreCase("admob")) {
                adConfigInfo = adInfo.getAdcode().getAdmob();
                // The container comes first for loadChapterTurnAd, unlike admob's loadFlow, which
                // takes the id first.
                admob.loadChapterTurnAd(vg, adConfigInfo.getAd_flow());
            } else if (adname.equalsIgnoreCase("fbad")) {
                adConfigInfo = adInfo.getAdcode().getFbad();
                adfb.loadChapterTurnAd(vg, adConfigInfo.getAd_flow());
            }
        }
    }

    //章节翻页那部分插屏广告
    public void ad_chapterturninsert() {
        if (adInfo == null) {
            return;
        }

        // The assignment inside the condition stores the draw in adname before testing it.
        // Interstitials use the ad_chapterturn id for admob, vungle and mopub; a gdt, csj, ll or
        // fbad draw requests nothing.
        if (StringUtility.isNotNull(adname = chooseChapterTurnAdAdvertiser())) {
            if (adname.equalsIgnoreCase("admob")) {
                adConfigInfo = adInfo.getAdcode().getAdmob();
                admob.loadInterstitialAd(adConfigInfo.getAd_chapterturn());
            } else if (adname.equalsIgnoreCase("vungle")) {
                adConfigInfo = adInfo.getAdcode().getVungle();
                // vungle and mopub interstitials also need the provider's app id, read from the
                // same adcode entry.
                advungle.loadInterstitialAd(adConfigInfo.getAppid(), adConfigInfo.getAd_chapterturn());
            } else if (adname.equalsIgnoreCase("mopub")) {
                adConfigInfo = adInfo.getAdcode().getMopub();
                admopub.loadInterstitialAd(adConfigInfo.getAppid(), adConfigInfo.getAd_chapterturn());
            }
        }

    }

    //章节内容广告
    public void ad_chaptercontent(ViewGroup vg, int readthemeid, int readfont, String date) {
        if (adInfo == null) {
            return;
        }

        // Flow slot drawn by the flowrate weights. It is also where the three read-page flow
        // methods land when read-page settings are missing.
        adname = chooseFlowAdrateAdvertiser();
        date = StringUtility.isNullOrEmpty(date) ? "" : date;

        if (StringUtility.isNotNull(adname)) {
            if (adname.equalsIgnoreCase("gdt")) {
                adConfigInfo = adInfo.getAdcode().getGdt();
                // For gdt with a readthemead section, book background type 1 to 4 selects that
                // readtheme's flow id. Other types, or no readthemead, select the provider's plain
                // ad_flow.
                if (adConfigInfo.getReadthemead() == null) {
                    adConfigInfo.getAd_flow();
                } else if (config.getBookBgType() == 1) {
                    adConfigInfo.getReadthemead().getReadtheme1().getAd_flow();
                } else if (config.getBookBgType() == 2) {
                    adConfigInfo.getReadthemead().getReadtheme2().getAd_flow();
                } else if (config.getBookBgType() == 3) {
                    adConfigInfo.getReadthemead().getReadtheme3().getAd_flow();
                } else if (config.getBookBgType() == 4) {
                    adConfigInfo.getReadthemead().getReadtheme4().getAd_flow();
                } else {
                    adConfigInfo.getAd_flow();
                }
            } else if (adname.equalsIgnoreCase("csj")) {
                // csj uses the same theme-based flow id selection as gdt, applied to its own
                // adcode entry.
                adConfigInfo = adInfo.getAdcode().getCsj();
                if (adConfigInfo.getReadthemead() == null) {
                    adConfigInfo.getAd_flow();
                } else if (config.getBookBgType() == 1) {
                    adConfigInfo.getReadthemead().getReadtheme1().getAd_flow();
                } else if (config.getBookBgType() == 2) {
                    adConfigInfo.getReadthemead().getReadtheme2().getAd_flow();
                } else if (config.getBookBgType() == 3) {
                    adConfigInfo.getReadthemead().getReadtheme3().getAd_flow();
                } else if (config.getBookBgType() == 4) {
                    adConfigInfo.getReadthemead().getReadtheme4().getAd_flow();
                } else {
                    adConfigInfo.getAd_flow();
                }
            } else if (adname.equalsIgnoreCase("ll")) {
                adConfigInfo = adInfo.getAdcode().getLl();
            } else if (adname.equalsIgnoreCase("admob")) {
                adConfigInfo = adInfo.getAdcode().getAdmob();
                // admob and fbad share the loadFlow(id, container) form, while vungle and mopub
                // take the container first plus the app id.
                admob.loadFlow(adConfigInfo.getAd_flow(), vg);
            } else if (adname.equalsIgnoreCase("fbad")) {
                adConfigInfo = adInfo.getAdcode().getFbad();
                adfb.loadFlow(adConfigInfo.getAd_flow(), vg);
            } else if (adname.equalsIgnoreCase("vungle")) {
                adConfigInfo = adInfo.getAdcode().getVungle();
                advungle.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
            } else if (adname.equalsIgnoreCase("mopub")) {
                adConfigInfo = adInfo.getAdcode().getMopub();
                admopub.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
            }
        }

    }


    //翻页信息流广告,与章节内容广告使用同一个比例数据
    public void ad_chapterturndefault(ViewGroup vg, int readthemeid, int readfont, String date) {
        // Unlike ad_chaptercontent, this also returns when adcode is null, and it skips the
        // theme-based id lookup for gdt and csj.
        if (adInfo == null || adInfo.getAdcode() == null) {
            return;
        }

        // Uses the same flowrate weights as ad_chaptercontent, so both slots follow one weighting
        // but make separate draws.
        adname = chooseFlowAdrateAdvertiser();
        date = StringUtility.isNullOrEmpty(date) ? "" : date;

        if (StringUtility.isNotNull(adname)) {
            if (adname.equalsIgnoreCase("gdt")) {
                adConfigInfo = adInfo.getAdcode().getGdt();
            } else if (adname.equalsIgnoreCase("csj")) {
                adConfigInfo = adInfo.getAdcode().getCsj();
            } else if (adname.equalsIgnoreCase("ll")) {
                adConfigInfo = adInfo.getAdcode().getLl();
            } else if (adname.equalsIgnoreCase("admob")) {
                adConfigInfo = adInfo.getAdcode().getAdmob();
                // The provider's plain ad_flow id is used whatever the reading theme, because this
                // method never consults config.
                admob.loadFlow(adConfigInfo.getAd_flow(), vg);
            } else if (adname.equalsIgnoreCase("fbad")) {
                adConfigInfo = adInfo.getAdcode().getFbad();
                adfb.loadFlow(adConfigInfo.getAd_flow(), vg);
            } else if (adname.equalsIgnoreCase("vungle")) {
                adConfigInfo = adInfo.getAdcode().getVungle();
                advungle.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
            } else if (adname.equalsIgnoreCase("mopub")) {
                adConfigInfo = adInfo.getAdcode().getMopub();
                admopub.loadFlowAd(vg, adConfigInfo.getAppid(), adConfigInfo.getAd_flow());
            }
        }

    }

    //视频广告
    public void ad_video(String date) {
        if (adInfo == null) {
            return;
        }

        // Draws by videorate and stores the name in adname. There is no fbad branch here, so an
        // fbad draw requests nothing.
        adname = chooseVideoAdrateAdvertiser();
        date = StringUtility.isNullOrEmpty(date) ? "" : date;

        if (StringUtility.isNotNull(adname)) {
            if (adname.equalsIgnoreCase("gdt")) {
                adConfigInfo = adInfo.getAdcode().getGdt();
            } else if (adname.equalsIgnoreCase("csj")) {
                adConfigInfo = adInfo.getAdcode().getCsj();
            } else if (adname.equalsIgnoreCase("ll")) {
                adConfigInfo = adInfo.getAdcode().getLl();
            } else if (adname.equalsIgnoreCase("admob")) {
                adConfigInfo = adInfo.getAdcode().getAdmob();
                // Video requests take no container; the helpers receive only the video id, plus
                // the app id for vungle and mopub.
                admob.loadVideoAd(adConfigInfo.getAd_video());
            } else if (adname.equalsIgnoreCase("vungle")) {
                adConfigInfo = adInfo.getAdcode().getVungle();
                advungle.loadVideoAd(adConfigInfo.getAppid(), adConfigInfo.getAd_video());
            } else if (adname.equalsIgnoreCase("mopub")) {
                adConfigInfo = adInfo.getAdcode().getMopub();
                admopub.loadVideoAd(adConfigInfo.getAppid(), adConfigInfo.getAd_video());
            }
        }

    }

    /**
     * Releases only the admopub and advungle helpers; admob and adfb get no teardown call here. It
     * does not check adInfo, and both fields it uses are set unconditionally in the constructor.
     */
    public void AdDestroy() {
        admopub.AdDestroy();
        advungle.AdDestroy();
    }


}
