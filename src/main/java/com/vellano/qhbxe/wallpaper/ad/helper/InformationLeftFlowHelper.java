/*
 * Loads a single template feed ad into the first LinearLayout of a caller-supplied list, using one
 * of two ad SDKs. showPangolinLeftInfoFlow clears the slot and requests one ad at the given dp
 * size. It keeps that ad in mExpressTTAd, attaches callbacks through bindAdListener and
 * bindDislike, then renders it; the view enters the slot only on render success, and a dislike
 * choice empties and hides the slot. showTencentInfoLeftFlow builds a new NativeExpressAD on each
 * call and, on load, puts the ad view into the slot straight away. A single shared instance comes
 * from create, built with the first Context passed to it.
 */
package com.vellano.qhbxe.wallpaper.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.vellano.qhbxe.wallpaper.ad.config.TTAdManagerHolder;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class InformationLeftFlowHelper {


    /**
     * Set once by create; the class monitor guards its first construction.
     */
    private static InformationLeftFlowHelper instance;
    private String TAG = "InformationLeftFlowHelper";
    private final TTAdNative mTTAdNative;
    private final Context context;
    /**
     * Holds the most recent bytedance express ad between a successful load and the next one.
     */
    private TTNativeExpressAd mExpressTTAd;

    /**
     * Set to true on the first onDownloadActive of a download-type ad and not cleared anywhere in
     * this class; every ad bound by this instance shares it.
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * The ad loader and the permission request both use this context once per instance, so through
     * create only the first caller's Context is ever used.
     */
    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * The null check is repeated inside the lock so two threads racing on the first call still
     * build only one helper; a Context passed on any later call is ignored.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 左侧信息流
     *
     * @param expressWidth  期望模板广告view的宽,单位dp
     * @param expressHeight 期望模板广告view的高,单位dp
     */
    public void showPangolinLeftInfoFlow(List<LinearLayout> layoutList, Activity activity, float expressWidth, float expressHeight) {
        /**
         * 移除之前的广告
         */
        LinearLayout adLayout = layoutList.get(0);
        // The slot is cleared at request time, so the old ad is gone even when the new request
        // fails or returns nothing.
        adLayout.removeAllViews();

        //step4:创建信息流广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_LEFT_ID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        //step5:请求广告，调用信息流广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure is only logged; the slot stays empty because it was cleared before the
                // request.
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // setAdCount(1) asks for one ad, and any batch of another size is dropped rather
                // than partly used.
                if(ads.size()!=1){
                    return;
                }
                // Only the latest ad is held here, so the one it replaces is destroyed first.
                if (mExpressTTAd != null) {
                    mExpressTTAd.destroy();
                }
                mExpressTTAd = ads.get(0);
                // Callbacks are attached before render so onRenderSuccess can place the view.
                bindAdListener(mExpressTTAd,adLayout,activity);
                mExpressTTAd.render(); //调用render开始渲染广告
            }
        });

    }
    /**
     * Every listener captures the adLayout and activity given at request time, so the ad always
     * writes into the slot that was cleared for it.
     */
    private void bindAdListener(TTNativeExpressAd ad, LinearLayout adLayout,Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG," pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG," pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Nothing is added on render failure, so the slot stays cleared.
                Log.e(TAG," pangolin onRenderFail : code = "+code + " message = "+msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG," pangolin onRenderSuccess");
                // The view is attached only after rendering succeeds; clearing again drops
                // anything added to the slot since the request.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        // The dislike callback is registered for every ad, before the download-type check can
        // return.
        bindDislike(ad, false,activity,adLayout);
        // Only download-type ads get a download listener; every other ad stops here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Registers against activity; choosing any reason empties the slot and sets it GONE, while
     * cancelling leaves the ad on screen.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle,Activity activity,LinearLayout adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 左侧信息流
     */
    public void showTencentInfoLeftFlow(List<LinearLayout> layoutList,Activity activity) {
        // A new loader is built on each call with the helper's stored context, asking for full
        // width and automatic height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_APP_ID","YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = "+list.size());
                // As on the other path, an empty list or a list of more than one ad is discarded.
                if (list == null || list.size() == 0) {
                    return;
                }
                if (list.size() != 1) {
                    return;
                }
                // layoutList must hold at least one layout. The slot is made visible before the
                // old view is removed.
                LinearLayout adLayout = layoutList.get(0);
                adLayout.setVisibility(View.VISIBLE);
                final NativeExpressADView adView = list.get(0);
                adLayout.removeAllViews();
                // The view is added right after render rather than waiting for onRenderSuccess,
                // which here only logs.
                adView.render();
                adLayout.addView(adView);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        }); //在app中尽量使用Activity的context来创建广告位


        // Video creatives in this slot auto-play, muted, on every network type.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 任何网络环境下都自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build()
        );
        // Requests one ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);

    }
}
