/*
 * Requests one template feed ad from either of two ad SDKs and places the rendered view into a
 * FrameLayout the caller supplies. showInfoAd reads a stored counter to choose the SDK and writes
 * back the other choice before any request is sent. The chosen loader returns at once; its
 * callbacks later clear the layout, add the ad view and make the layout visible. The most recently
 * loaded ad objects stay in fields so that destroy can release them.
 */
package com.vellano.qhbxe.wallpaper.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vellano.qhbxe.wallpaper.ad.config.TTAdManagerHolder;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads one Pangolin or Tencent template feed ad into a caller's layout (the dialogs and the
 * settings tab). The platform alternates by the stored "Info" value. The process-wide instance
 * keeps the Context given on the first create call.
 */
public class InformationFlowHelper {

    /**
     * Set once by create and never reset; destroy releases the ads but leaves this instance in
     * place for reuse.
     */
    private static InformationFlowHelper instance;
    private String TAG = "InformationFlowHelper";
    /**
     * Built from the context of the first create call and reused for every Pangolin request.
     */
    private final TTAdNative mTTAdNative;
    /**
     * Latest Pangolin ad from a load callback; each successful load overwrites it, and destroy
     * releases it and sets it to null.
     */
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Latest Tencent ad view, handled the same way as mExpressTTAd.
     */
    private NativeExpressADView mTencentAdView;

    public InformationFlowHelper(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Double-checked lazy creation, like the other helpers. Later calls ignore their context
     * argument.
     */
    public static InformationFlowHelper create(Context context) {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from building two helpers.
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 信息流
     *
     * @param expressWidth  期望模板广告view的宽,单位dp
     * @param expressHeight 期望模板广告view的高,单位dp,0为自适应
     */
    public void showInfoAd(FrameLayout adLayout, int expressWidth, int expressHeight, Activity activity) {
        // Same switch as RewardVideoHelper uses for "Video": a stored 0 or 1 leads to Pangolin and
        // a 2 saved for next time; any other value leads to Tencent and a 1 saved, so the two
        // alternate.
        int infoNum = Tool.getShareValue(Constants.INFO);
        /**
         * 记录上次请求的平台，下次换另一个平台
         */
        if (infoNum == 0 || infoNum == 1) {
            Tool.setShareValue(Constants.INFO, 2);
            // When AD_JRTT_OFF is false nothing is requested on this turn, yet 2 is already saved,
            // so the next call goes to Tencent.
            if (Constants.AD_JRTT_OFF) {
                showPangolinInfoFlow(adLayout, expressWidth, expressHeight);
            }
        } else {
            Tool.setShareValue(Constants.INFO, 1);
            // This path ignores the requested width and height: the Tencent view always takes full
            // width and automatic height.
            showTencentInfoFlow(adLayout, activity);
        }
    }

    /**
     * The int dp sizes from showInfoAd widen to float here, so an expressHeight of 0 reaches the
     * slot as 0f.
     */
    private void showPangolinInfoFlow(FrameLayout adLayout, float expressWidth, float expressHeight) {
        // The old ad is cleared before the request is sent, so the slot stays empty if the request
        // fails.
        adLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        // Returns at once; the listener runs when the SDK answers, so the layout is filled later,
        // not within this call.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs, and the layout stays empty because it was cleared
                // above.
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result also leaves the cleared layout empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the count of 1 set on the slot.
                mExpressTTAd = ads.get(0);
                // The listener is set before render below so that the render callbacks reach it.
                mExpressTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, " pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, " pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, " pangolin onRenderSuccess");
                        // Cleared again because other views may have been added while the request
                        // and render were in flight; this way the layout ends up holding only this
                        // view.
                        adLayout.removeAllViews();
                        adLayout.addView(view);
                        adLayout.setVisibility(View.VISIBLE);
                    }
                });
                mExpressTTAd.render(); //调用render开始渲染广告
            }
        });
    }

    /**
     * Unlike the Pangolin path, the layout is not cleared before the request, so a previous ad
     * stays visible until a new one loads.
     */
    private void showTencentInfoFlow(FrameLayout adLayout, Activity activity) {
        // Full width with automatic height; the Activity is the context of the ad view.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                Constants.TencentAppId, Constants.Tencent_INFO_FLOW_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // With no ad returned, the layout keeps whatever it held before.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTencentAdView = list.get(0);
                // Old views are removed, then the ad is rendered, added and shown here, while
                // onRenderSuccess below only logs.
                adLayout.removeAllViews();
                mTencentAdView.render();
                adLayout.addView(mTencentAdView);
                adLayout.setVisibility(View.VISIBLE);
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
        });
        // Asks for one ad; the result arrives in onADLoaded or onNoAD above.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Releases the ads this helper last showed; their views stay where they are.
     */
    public void destroy() {
        // Each field is set to null after destroy, so a second call does nothing.
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
        if (mTencentAdView != null) {
            mTencentAdView.destroy();
            mTencentAdView = null;
        }
    }
}
