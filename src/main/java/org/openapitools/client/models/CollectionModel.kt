/*
 * Gson reads a collection's JSON into nullable fields, and any key missing from the payload stays
 * null.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * previewVideoIds is a single string, while previewImageUrls is a list of strings.
 */
data class CollectionModel (
    @SerializedName("videoLibraryId")
    val videoLibraryId: Long? = null,
    @SerializedName("guid")
    val guid: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("videoCount")
    val videoCount: Long? = null,
    @SerializedName("totalSize")
    val totalSize: Long? = null,
    @SerializedName("previewVideoIds")
    val previewVideoIds: String? = null,
    @SerializedName("previewImageUrls")
    val previewImageUrls: List<String>? = null
)
