/*
 * One hot-search group whose items hold the keyword strings, along with its atime and _id.
 */
package com.veldedex.hdwallpapers.entity

import com.google.gson.annotations.SerializedName

data class Keyword(
    @SerializedName("items")
    val items: List<String>,
    @SerializedName("atime")
    val atime: Long,
    @SerializedName("_id")
    val id: String
)
