/*
 * Wraps the keyword array that getHotTag returns as res.
 */
package com.veldedex.hdwallpapers.entity

import com.google.gson.annotations.SerializedName

data class HotSearchList(
    @SerializedName("keyword")
    val keyword: List<Keyword>
)
