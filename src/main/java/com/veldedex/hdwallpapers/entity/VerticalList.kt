/*
 * A generic wrapper for the vertical array that every wallpaper listing and search response
 * shares.
 */
package com.veldedex.hdwallpapers.entity

import com.google.gson.annotations.SerializedName

data class VerticalList<T>(
    @SerializedName("vertical")
    val vertical: List<T>
)
