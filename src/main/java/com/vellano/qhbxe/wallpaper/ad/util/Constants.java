/*
 * Holds app-wide static values: a storage path, ad platform codes and slot identifiers, per-type
 * ad counts, category numbers and web addresses. Several fields are non-final, so other code can
 * reassign them while the app runs. One example is AD_SHOW_TYPE, which picks among the platform
 * codes 1, 2 and 3. Tool reads YMD in isDatePass, which parses it as day/month/year. Tool also
 * uses PANGOLIN as the default platform in getShareValue.
 */
package com.vellano.qhbxe.wallpaper.ad.util;

import android.os.Environment;

public class Constants {
    /**
     * Built once when the class loads, from the external storage root plus a trailing slash, and
     * never recomputed afterwards.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory()
            + "/";
    /**
     * 是否初次进入应用
     **/
    public static String IS_FIRST_START = "IS_FIRST_START";
    public static final int ChannelId = 9;

    /**
     * APPID, PANGOLIN_APPID and TencentAppId are final, whereas the JRTT, Pangolin and Baidu slot
     * IDs are non-final and can be swapped at runtime.
     */
    public static final String APPID = "YOUR_APP_ID";
    /**
     * 穿山甲SDK AppId
     */
    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";
    /**
     * 截止时间
     */
    public static String YMD = "25/07/2020";


    public static String JRTT_COOPEN_ID = "887303483";

    public static String PANGOLIN_BANNER_ID = "945041519";


    public static String JRTT_VIDEO_ID = "887303483";

    public static String JRTT_INFO_FLOW_ID = "945074567";

    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";

    public static String PANGOLIN_INFO_FLOW_LEFT_ID = "945030680";

    public static String Baidu_COOPEN_ID = "6955515";

    public static String Baidu_VIDEO_ID = "6955516";

    public static String Baidu_BANNER_ID = "6972166";

    /**
     * PANGOLIN and TENCENT below are non-final copies of 1 and 2, so reassigning either at runtime
     * leaves JRTT and Tencent unchanged.
     */
    public final static int JRTT = 1;
    public final static int Tencent = 2;
    public final static int BAIDU = 3;
    /**
     * PANGOLIN starts at JRTT, which is 1, and is the fallback Tool.getShareValue returns when
     * nothing is stored under a key.
     */
    public static int PANGOLIN = JRTT;
    public static int TENCENT = Tencent;
    public static final String ROOTPATH = "sketch";
    /**
     * 广告展示类型，1:今日头条，2:腾讯广告，3:百度
     */
    public static int AD_SHOW_TYPE = BAIDU;
    /**
     * 今日头条广告开关
     */
    public static boolean AD_JRTT_OFF = true;


    /**
     * 腾讯开屏广告ID
     */
    public static final String Tencent_COOPEN_ID = "9051002254371930";
    public static final String Tencent_REWARD_VIDEO_ID = "2031406284877929";
    /**
     * 腾讯Banner广告ID
     */
    public static final String Tencent_Banner_ID = "9000094976190874";

    /**
     * 腾讯详情页底部信息流
     */
    public static final String Tencent_INFO_FLOW_ID = "7021316039387426";

    /**
     * 腾讯壁纸列表信息流
     */
    public static final String Tencent_INFO_FLOW_LEFT_ID = "3040698855376972";

    /**
     * 信息流广告数量
     */
    public static final int AD_INFO_SORT = 2;
    /**
     * 开屏广告数量
     */
    public static final int AD_COOPEN_SORT = 2;
    public static final int AD_COOPEN_SORT_THREE = 1;
    public static final int AD_COOPEN_SORT_ONE = 1;
    /**
     * 视频广告数量
     */
    public static final int AD_VIDEO_SORT = 2;
    /**
     * 图片大图Banner广告数量
     */
    public static final int AD_BANNER_SORT_THREE = 1;
    public static final int AD_BANNER_SORT = 2;
    public static final int AD_BANNER_SORT_ONE = 1;
    /**
     * 壁纸列表信息流广告数量
     */
    public static final int AD_INFO_LIST_SORT = 3;

    /**
     * 壁纸左侧列表页信息流广告数量
     */
    public static final int AD_INFO_LEFT_SORT = 2;

    /**
     * 热门
     */
    public static final int Hot = 12;
    /**
     * 建筑
     */
    public static final int JianZhu = 12;
    /**
     * 人物
     */
    public static final int RenWu = 12;
    /**
     * 风景
     */
    public static final int FengJing = 8;
    /**
     * 精选
     */
    public static final int Choiceness = 12;

    /**
     * TYPE_ values run 0 to 5 and FLAG_ values run 0 to 4; the ranges overlap, so an int alone
     * does not tell which set it belongs to.
     */
    public static final int TYPE_DONGWU = 0;
    public static final int TYPE_KATONG = 1;
    public static final int TYPE_SHUIGUO = 2;
    public static final int TYPE_SHUCAI = 3;
    public static final int TYPE_SHENGXIAO = 4;
    public static final int TYPE_TIAOZHAN = 5;
    public static final int FLAG_MORE = 0;
    public static final int FLAG_FENGJING = 1;
    public static final int FLAG_JIANZHU = 2;
    public static final int FLAG_RENWU = 3;
    public static final int FLAG_JINGXUAN = 4;

    public static final String Screen = "ScreenHelper";
    public static final String VIDEO = "Video";
    public static final String Banner = "Banner";
    public static final String INFO = "Info";
    public static final String InfoLeft = "InfoLeft";
    public static final String Coopen = "Coopen";
    /**
     * These addresses are static final String literals, so the compiler inlines them into callers,
     * and changing one means rebuilding the code that uses it.
     */
    public static final String Url_TUIA = "https://engine.raisinsta.com/index/activity?appKey=YOUR_APP_KEY&adslotId=260820";
    public static final String Url_YinSi = "http://cdn.example/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html";
    public static final String Url_User_XieYi = "http://cdn.example/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html";
    /**
     * 新闻接口地址与key
     */
    public static final String Url_News = "http://v.juhe.cn/";
    public static final String NEWS_KEY = "YOUR_JUHE_KEY";

}
