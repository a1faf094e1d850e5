/*
 * Requires a url; the optional headers map has string keys with values that may be null, and title
 * defaults to null.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class VideoFetchNewVideoRequest(

    @SerializedName("url")
    val url: String,

    @SerializedName("headers")
    val headers: Map<String, String?>? = null,

    @SerializedName("title")
    val title: String? = null

)
