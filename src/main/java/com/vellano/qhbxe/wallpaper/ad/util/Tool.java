/*
 * Static helpers for a cut-off check against Constants.YMD, random picks and the version name
 * lookup. Others handle dp and px conversion, the saved ad platform per key via SharedPreUtils,
 * and the device ID. The rest cover screen and system bar sizes and zero-padded parts of today's
 * date. The status bar, navigation bar and display metric helpers take no Context and read
 * resources from App.getContext() instead.
 */
package com.vellano.qhbxe.wallpaper.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vellano.qhbxe.wallpaper.ad.application.App;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Description:工具类
 */
public class Tool {

    /**
     * Parses Constants.YMD with a day/month/year pattern, giving midnight local time on that day,
     * and returns true only once the current moment is later; if parsing fails, date2 stays null
     * and now.after(null) throws a NullPointerException.
     */
    public static boolean isDatePass(){
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
        Date date2 = null;
        try {
            date2 = sdf2.parse(Constants.YMD);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = new Date();
        if (now.after(date2)){
            Log.e("debug","显示");
            return true;
        }
        Log.e("debug","不显示");
        return false;
    }

    public static int getRandomNum(int min, int max) {
        Random random = new Random();
        // Needs max > 0 or nextInt throws. Trace for min 2, max 5: nextInt(5) gives 0 to 4, % 4
        // maps these to 0, 1, 2, 3, 0, and adding 2 yields 2 to 5, with 2 reached by two of the
        // five draws.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Returns the version name, or null if the package cannot be found.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAdRandom() {
        // Returns 1 or 0 with about even odds; a draw of exactly 0.5 gives 0.
        return Math.random() > 0.5 ? 1 : 0;
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: at density 2.75, 100
        // px is 36.36, plus 0.5 is 36.86, cast to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取本地保存的广告平台
     */
    public static int getShareValue(String ads_type) {
        // Falls back to Constants.PANGOLIN, which is 1, when nothing is stored under ads_type.
        int value = SharedPreUtils.getInstance().getInt(ads_type, Constants.PANGOLIN);
        return value;
    }

    public static void setShareValue(String ads_type, int value) {
        SharedPreUtils.getInstance().putInt(ads_type, value);
    }


    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Answers an empty string, never null, when READ_PHONE_STATE is not granted or getDeviceId
        // gives null or empty.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = tm.getDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return "";
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = App.getContext().getResources();
        // Finds the framework's status_bar_height dimension by name at runtime, since it has no
        // public R constant.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static int getNavigationBarHeight() {
        int result = 0;
        Resources resources = App.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Gives 0 unless the framework dimension exists and hasNavigationBar reports a bar.
        if (resourceId > 0) {
            if (hasNavigationBar()) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }


    private static boolean hasNavigationBar() {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Starts from the framework config_showNavigationBar flag; the system property read below
        // may override it, and any reflection failure is swallowed so this value stands.
        boolean hasNav = id > 0 && resources.getBoolean(id);
        try {
            // qemu.hw.mainkeys overrides the resource value: "1" = no nav bar, "0" = nav bar
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            //noinspection unchecked
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }


    public static DisplayMetrics getDisplayMetrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    /**
     * 获取系统时间,年
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取系统时间 ,月
     */
    public static String getMonth() {
        // Calendar months count from 0, hence the +1; one-digit values get a leading zero, so
        // month index 2 becomes "03".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String month_s = String.valueOf(month);
        if (month_s.length() == 1) {
            month_s = "0" + month_s;
        }
        return month_s;
    }

    /**
     * 获取系统时间,日
     */
    public static String getDay() {
        int day = Calendar.getInstance().get(Calendar.DATE);
        String day_s = String.valueOf(day);
        if (day_s.length() == 1) {
            day_s = "0" + day_s;
        }
        return day_s;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        // Each part comes from its own Calendar read; month 3 and day 7 give a string such as
        // year-03-07.
        String date = getYear() + "-" + getMonth() + "-" + getDay();
        return date;
    }
}
