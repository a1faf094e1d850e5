/*
 * Builds the Gson-serialized JSON body for updating a video's title, collection, chapters, moments
 * and meta tags.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, and Gson by default leaves null properties out, so only fields
 * set here are sent.
 */
data class VideoUpdateVideoRequest (

    @SerializedName("title")
    val title: kotlin.String? = null,

    @SerializedName("collectionId")
    val collectionId: kotlin.String? = null,

    @SerializedName("chapters")
    val chapters: kotlin.collections.List<ChapterModel>? = null,

    @SerializedName("moments")
    val moments: kotlin.collections.List<MomentModel>? = null,

    @SerializedName("metaTags")
    val metaTags: kotlin.collections.List<MetaTagModel>? = null

)
