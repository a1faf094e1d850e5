/*
 * Holds one video's record as read from or written to JSON with Gson, each constructor property
 * tied by @SerializedName to the JSON key of the same spelling. Every property is nullable and
 * defaults to null, so a key missing from the payload leaves its property null, and callers must
 * null-check before use. Nested lists carry caption, chapter, moment, meta tag and transcoding
 * message records.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode, toString and copy cover all constructor properties, so two
 * instances built from identical JSON compare equal. dateUploaded stays a raw string and is not
 * parsed into a date here. availableResolutions and outputCodecs are each a single string, not a
 * list, so any splitting into parts is left to the caller.
 */
data class VideoPlayDataModelVideo (

    @SerializedName("videoLibraryId")
    val videoLibraryId: kotlin.Long? = null,

    @SerializedName("guid")
    val guid: kotlin.String? = null,

    @SerializedName("title")
    val title: kotlin.String? = null,

    @SerializedName("dateUploaded")
    val dateUploaded: kotlin.String? = null,

    @SerializedName("views")
    val views: kotlin.Long? = null,

    @SerializedName("isPublic")
    val isPublic: kotlin.Boolean? = null,

    @SerializedName("length")
    val length: kotlin.Int? = null,

    @SerializedName("status")
    val status: VideoModelStatus? = null,

    @SerializedName("framerate")
    val framerate: kotlin.Double? = null,

    @SerializedName("rotation")
    val rotation: kotlin.Int? = null,

    @SerializedName("width")
    val width: kotlin.Int? = null,

    @SerializedName("height")
    val height: kotlin.Int? = null,

    @SerializedName("availableResolutions")
    val availableResolutions: kotlin.String? = null,

    @SerializedName("outputCodecs")
    val outputCodecs: kotlin.String? = null,

    @SerializedName("thumbnailCount")
    val thumbnailCount: kotlin.Int? = null,

    @SerializedName("encodeProgress")
    val encodeProgress: kotlin.Int? = null,

    @SerializedName("storageSize")
    val storageSize: kotlin.Long? = null,

    @SerializedName("captions")
    val captions: kotlin.collections.List<CaptionModel>? = null,

    @SerializedName("hasMP4Fallback")
    val hasMP4Fallback: kotlin.Boolean? = null,

    @SerializedName("collectionId")
    val collectionId: kotlin.String? = null,

    @SerializedName("thumbnailFileName")
    val thumbnailFileName: kotlin.String? = null,

    @SerializedName("averageWatchTime")
    val averageWatchTime: kotlin.Long? = null,

    @SerializedName("totalWatchTime")
    val totalWatchTime: kotlin.Long? = null,

    @SerializedName("category")
    val category: kotlin.String? = null,

    @SerializedName("chapters")
    val chapters: kotlin.collections.List<ChapterModel>? = null,

    @SerializedName("moments")
    val moments: kotlin.collections.List<MomentModel>? = null,

    @SerializedName("metaTags")
    val metaTags: kotlin.collections.List<MetaTagModel>? = null,

    @SerializedName("transcodingMessages")
    val transcodingMessages: kotlin.collections.List<TranscodingMessageModel>? = null

)
