// Stand-in for the youth banner 1.x library (com.youth.banner), not served here.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at this position (0 = first image). */
    void OnBannerClick(int position);
}
