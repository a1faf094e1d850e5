/*
 * Pairs a required url with optional string-to-string headers and an optional title for Gson.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class FetchVideoRequest (
    @SerializedName("url")
    val url: String,
    @SerializedName("headers")
    val headers: Map<String, String>? = null,
    @SerializedName("title")
    val title: String? = null
)
