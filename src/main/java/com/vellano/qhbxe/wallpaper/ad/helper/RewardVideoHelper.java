/*
 * Plays a rewarded video from one of several ad SDKs, then posts an EventBus event chosen by pos
 * so the caller can go on: LookMoreEvent for 0, UnlockEvent for 1, and nothing for any other
 * value. showVideo is the entry point. It uses isLoad to refuse overlapping requests until a close
 * or error callback resets it. It also uses a stored value under Constants.VIDEO to alternate
 * between showVideoJrtt and showVideoTencent on successive calls. Each path loads an ad and shows
 * it from its video-cached callback; the bytedance ad object is parked in mttRewardVideoAd between
 * its load and cache callbacks. showVideoBaidu posts the same events but neither reads nor sets
 * isLoad.
 */
package com.vellano.qhbxe.wallpaper.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.vellano.qhbxe.wallpaper.ad.config.TTAdManagerHolder;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;
import com.vellano.qhbxe.wallpaper.ui.event.LookMoreEvent;
import com.vellano.qhbxe.wallpaper.ui.event.UnlockEvent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoHelper {
    /**
     * Set once by create; the class monitor guards its first construction.
     */
    private static RewardVideoHelper instance;
    private String TAG = "RewardVideoHelper";
    /**
     * Keeps the "downloading" message to one log line per download; onIdle clears it.
     */
    private boolean mHasShowDownloadActive;
    private TTAdNative mTTAdNative;
    /**
     * Holds an ad only between onRewardVideoAdLoad, which sets it, and onRewardVideoCached, which
     * shows it and clears it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * True from showVideo until a close or error callback on the bytedance or Tencent path resets
     * it; while true, showVideo returns at once.
     */
    private boolean isLoad = false;
    private boolean mIsExpress = false; //是否请求模板广告


    private final Context context;

    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * The null check is repeated inside the lock so racing first calls still build one helper; a
     * Context passed on any later call is ignored.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * A fresh loader is created with the helper's context on each call. activity is used later,
     * when the cached video is shown, and pos picks the event posted on close or video error.
     */
    private void showVideoJrtt(Activity activity, int pos) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);
        AdSlot adSlot;

        // The true branch sets a fixed 500x500 dp template size and a fixed user id. The false
        // branch sets no template size and uses Tool.getIMEI(context) as the user id.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，
            //请注意，视频实际播放宽高比模板代码位设置大小比例有一定差距，一般播放器展示内容范围要比设置的广告宽高小
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.JRTT_VIDEO_ID)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        } else {
            //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在聚合平台查看
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.JRTT_VIDEO_ID) //广告位id
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID(Tool.getIMEI(context))//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL

                    .build();
        }
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Resets isLoad and shows a toast, but posts no event, unlike the close and
                // video-error callbacks.
                isLoad = false;
                Logger.outPut(TAG, "JRTT: " + code + ", " + message);
                Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Logger.outPut(TAG, "JRTT onRewardVideoCached");
                //展示广告，并传入广告展示的场景
                if (mttRewardVideoAd != null) {
                    // The stored ad is shown once and then cleared. Because of that, a second
                    // cached callback would take the else branch, which toasts and finishes the
                    // activity passed to showVideo.
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    activity.finish();

                }
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.outPut(TAG, "JRTT onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                // The interaction listener is attached at load, before showing, so the close and
                // error callbacks are in place when playback starts.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "JRTT rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "JRTT rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "JRTT onAdClose");
                        // Resetting isLoad first lets the next showVideo call go ahead; a pos
                        // other than 0 or 1 posts nothing.
                        isLoad = false;
                        if (pos == 0) {
                            EventBus.getDefault().post(new LookMoreEvent());
                        }

                        if (pos == 1) {
                            EventBus.getDefault().post(new UnlockEvent());
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "JRTT onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is handled like a close: the pos event is still posted,
                        // so the caller continues even though the video failed.
                        isLoad = false;
                        Logger.outPut(TAG, "JRTT onVideoError");
                        if (pos == 0) {
                            EventBus.getDefault().post(new LookMoreEvent());
                        }

                        if (pos == 1) {
                            EventBus.getDefault().post(new UnlockEvent());
                        }
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.outPut(TAG, "JRTT onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "JRTT onSkippedVideo");
                    }
                });
                // Download progress for download-type ads is only logged here.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG, "安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }


    /**
     * 视频广告
     */
    public void showVideoTencent(int pos) {
        // A new RewardVideoAD replaces the field on each call. onVideoCached reads the field, not
        // a local, so it shows whatever object the field holds when the callback runs.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_APP_ID", "YOUR_GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.outPut(TAG, "tencent onADLoad");

            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG, "tencent onVideoCached");
                // The ad is shown as soon as its video is cached; nothing else triggers the show
                // on this path.
                rewardVideoAD.showAD();

            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");

            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG, "tencent onADExpose");

            }

            @Override
            public void onReward() {
                Logger.outPut(TAG, "tencent onReward");

            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG, "tencent onADClick");

            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG, "tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Resets isLoad, then posts the event that matches pos.
                isLoad = false;
                if (pos == 0) {
                    EventBus.getDefault().post(new LookMoreEvent());
                }

                if (pos == 1) {
                    EventBus.getDefault().post(new UnlockEvent());
                }
            }

            @Override
            public void onError(AdError adError) {
                // Unlike the bytedance onError, this path resets isLoad and also posts the pos
                // event, so the caller proceeds after a failure.
                isLoad = false;
                Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                if (pos == 0) {
                    EventBus.getDefault().post(new LookMoreEvent());
                }

                if (pos == 1) {
                    EventBus.getDefault().post(new UnlockEvent());
                }
            }
        });
        rewardVideoAD.loadAD();

    }

    /**
     * A field is needed because the anonymous listener calls showAD on it; a local variable could
     * not be read inside its own initializer.
     */
    private RewardVideoAD rewardVideoAD;


    /**
     * Built with activity rather than the helper's context. Both onAdClose and onAdFailed post the
     * pos event; the other callbacks only log.
     */
    public void showVideoBaidu(Activity activity, int pos) {
        RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, Constants.Baidu_VIDEO_ID, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                Logger.outPut(TAG, "baidu onAdShow");
            }

            @Override
            public void onAdClick() {
                Logger.outPut(TAG, "baidu Override");
            }

            @Override
            public void onAdClose(float playScale) {
                Logger.outPut(TAG, "baidu onAdClose");
                if (pos == 0) {
                    EventBus.getDefault().post(new LookMoreEvent());
                }

                if (pos == 1) {
                    EventBus.getDefault().post(new UnlockEvent());
                }

            }

            @Override
            public void onAdFailed(String reason) {
                Logger.outPut(TAG, "baidu onAdFailed " + reason);
                if (pos == 0) {
                    EventBus.getDefault().post(new LookMoreEvent());
                }

                if (pos == 1) {
                    EventBus.getDefault().post(new UnlockEvent());
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.outPut(TAG, "baidu onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.outPut(TAG, "baidu onVideoDownloadFailed");
            }

            @Override
            public void playCompletion() {
                Logger.outPut(TAG, "baidu playCompletion");

            }
        }, false);
        rewardVideoAd.load();
    }


    /**
     * 显示激励视频广告
     *
     * @param pos 0 =查看更多 1=解锁动图和视频
     */
    public void showVideo(Activity activity, int pos) {
        // A request is already running, so this call is dropped; the flag is set before any SDK
        // work starts.
        if (isLoad) {
            return;
        }
        isLoad = true;
        Logger.outPut(TAG,"showVideo");
        /**
         * tag=1 广点通
         * tag=2 穿山甲与广点通交替
         */
        int videoTag = 2;

        // videoTag is fixed at 2, so case 1 is never taken.
        switch (videoTag) {
            case 1:
                showVideoTencent(pos);
                break;

            case 2:
                // Values 0 and 1 take the bytedance branch and store 2; any other value takes the
                // Tencent branch and stores 1. For example, a stored 0 goes to bytedance and
                // writes 2. The next call reads 2, goes to Tencent and writes 1. The call after
                // that reads 1 and goes to bytedance again.
                int videoNum = Tool.getShareValue(Constants.VIDEO);
                /**
                 * 记录上次请求的平台，下次换另一个平台
                 */
                if (videoNum == 0 || videoNum == 1) {
                    // The new value is written before the request, so the next call switches
                    // platform even if this one fails.
                    Tool.setShareValue(Constants.VIDEO, 2);

                    // The bytedance request is made only when Constants.AD_JRTT_OFF is true.
                    if(Constants.AD_JRTT_OFF){
                        showVideoJrtt(activity, pos);
                    }
                } else {
                    Tool.setShareValue(Constants.VIDEO, 1);
                    // The stored 1 sends the next call back to the bytedance branch.
                    showVideoTencent(pos);
                }
                break;
        }
    }
}
