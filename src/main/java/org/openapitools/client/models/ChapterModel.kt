/*
 * Describes a chapter with a required title and optional start and end integers, mapped by Gson.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class ChapterModel (
    @SerializedName("title")
    val title: String,
    @SerializedName("start")
    val start: Int? = null,
    @SerializedName("end")
    val end: Int? = null
)
