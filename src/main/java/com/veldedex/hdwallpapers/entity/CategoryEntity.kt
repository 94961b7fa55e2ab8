/*
 * One category record from the category response. Gson maps each field onto the JSON key named in
 * its annotation.
 */
package com.veldedex.hdwallpapers.entity

import com.google.gson.annotations.SerializedName

/**
 * id is a String, the same type as the cid path parameter of getWallpapers.
 */
data class CategoryEntity(
    @SerializedName("ename")
    val ename: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("sn")
    val sn: Int,
    @SerializedName("nimgs")
    val nimgs: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("desc")
    val desc: String
)
