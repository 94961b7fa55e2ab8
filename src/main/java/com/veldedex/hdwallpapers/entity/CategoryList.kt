/*
 * Wraps the category array that arrives as res in getCategory's response.
 */
package com.veldedex.hdwallpapers.entity

import com.google.gson.annotations.SerializedName

data class CategoryList(
    @SerializedName("category")
    val category: List<CategoryEntity>
)
