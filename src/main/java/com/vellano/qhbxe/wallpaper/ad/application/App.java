/*
 * Runs once when the process starts and prepares shared services before any screen appears. It
 * stores the application context for static access and sets up stored settings, the ad SDK and the
 * database. It then registers three base hosts with the shared Retrofit helper.
 */
package com.vellano.qhbxe.wallpaper.ad.application;

import android.app.Application;
import android.content.Context;

import com.cherish.nethelper.RetrofitHelper;
import com.veldedex.hdwallpapers.constant.UrlConst;
import com.veldedex.hdwallpapers.greendao.DaoUtils;
import com.vellano.qhbxe.wallpaper.ad.config.TTAdManagerHolder;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;

/**
 * The application: keeps the context and initialises settings, ads, the database and the hosts.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; after that it holds the application context, not an Activity.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // SharedPreUtils.getInstance returns null until this call, so nothing may read settings
        // before this point.
        SharedPreUtils.init(this);
        TTAdManagerHolder.init(this);
        DaoUtils.init(this);
        RetrofitHelper helper = RetrofitHelper.getInstance();
        helper.putDomain(UrlConst.DefaultKey, UrlConst.DefaultValue);
        helper.putDomain(UrlConst.SearchKey, UrlConst.SearchValue);
        helper.putDomain("news", Constants.Url_News);
    }
}
