/*
 * Two callbacks, each given an int mainTab; the failure one also receives a message.
 */
package com.vellano.qhbxe.wallpaper.ad.listener;

public interface OnOFFListener {

    void onOffSuccess(int mainTab);

    void onOffFail(int mainTab, String msg);
}
