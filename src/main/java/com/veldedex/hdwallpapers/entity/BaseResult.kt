/*
 * A generic response envelope decoded by Gson, with msg, code and the payload in res.
 */
package com.veldedex.hdwallpapers.entity

import com.google.gson.annotations.SerializedName

data class BaseResult<T>(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("res")
    val res: T,
    @SerializedName("code")
    val code: Int
)
