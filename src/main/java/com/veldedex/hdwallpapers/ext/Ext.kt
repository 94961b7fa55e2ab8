package com.veldedex.hdwallpapers.ext

import android.support.design.widget.TabLayout
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.cherish.basekit.utils.LogUtils

/**
 * Runs [block] with both values only when the receiver and [other] are non-null; otherwise null.
 */
inline fun <T1 : Any, T2 : Any, R> T1?.ifNotNull(other: T2?, block: (T1, T2) -> R): R? =
        if (this != null && other != null) block(this, other) else null

/**
 * Makes every tab as wide as its text with the same margin on each side, through the support-28
 * TabLayout's private tab strip ("slidingTabIndicator"); leaves the tabs as they are if that
 * field or a tab's "textView" is missing.
 */
fun TabLayout.reflexWidth() {
    // Posted so the strip and its tabs exist, and their text views may already be laid out, when
    // widths are read.
    post {
        try {
            val stripField = TabLayout::class.java.getDeclaredField("slidingTabIndicator")
            stripField.isAccessible = true
            val strip = stripField.get(this) as LinearLayout
            // 10dp in pixels, e.g. 30 px at a density of 3.0.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
            for (i in 0 until strip.childCount) {
                val tabView = strip.getChildAt(i)
                val textField = tabView.javaClass.getDeclaredField("textView")
                textField.isAccessible = true
                val textView = textField.get(tabView) as TextView
                // Padding is cleared so the tab is exactly as wide as its text and the margins
                // alone set the spacing.
                tabView.setPadding(0, 0, 0, 0)
                var width = textView.width
                // Before layout the width is 0. measure(0, 0) uses UNSPECIFIED specs, which gives
                // the text's natural width.
                if (width == 0) {
                    textView.measure(0, 0)
                    width = textView.measuredWidth
                }
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                params.width = width
                params.leftMargin = margin
                params.rightMargin = margin
                tabView.layoutParams = params
                tabView.invalidate()
            }
        } catch (e: Exception) {
            // A reflection or cast failure only logs, and tabs handled before it keep their new
            // widths.
            LogUtils.e("reflexWidth: $e")
        }
    }
}
