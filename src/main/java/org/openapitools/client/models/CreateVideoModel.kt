package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * @param title The title of the video
 * @param collectionId The ID of the video collection
 * @param thumbnailTime The thumbnail time
 */

data class CreateVideoModel (
    @SerializedName("title")
    val title: String,
    @SerializedName("collectionId")
    val collectionId: String? = null,
    @SerializedName("thumbnailTime")
    val thumbnailTime: Int? = null
)
