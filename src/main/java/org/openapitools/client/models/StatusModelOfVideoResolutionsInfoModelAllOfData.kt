/*
 * Carries the resolution status of one video as Gson decodes it from a JSON response. Resolution
 * names are kept as plain strings, while playlist, storage and MP4 outputs use ResolutionReference
 * entries and stored files use StorageObjectModel entries.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves it null.
 * Each SerializedName fixes the wire key, so renaming the Kotlin property does not change the JSON
 * format.
 */
data class StatusModelOfVideoResolutionsInfoModelAllOfData (

    @SerializedName("videoId")
    val videoId: kotlin.String? = null,

    @SerializedName("videoLibraryId")
    val videoLibraryId: kotlin.Long? = null,

    @SerializedName("availableResolutions")
    val availableResolutions: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("configuredResolutions")
    val configuredResolutions: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("playlistResolutions")
    val playlistResolutions: kotlin.collections.List<ResolutionReference>? = null,

    @SerializedName("storageResolutions")
    val storageResolutions: kotlin.collections.List<ResolutionReference>? = null,

    @SerializedName("mp4Resolutions")
    val mp4Resolutions: kotlin.collections.List<ResolutionReference>? = null,

    @SerializedName("storageObjects")
    val storageObjects: kotlin.collections.List<StorageObjectModel>? = null,

    @SerializedName("oldResolutions")
    val oldResolutions: kotlin.collections.List<StorageObjectModel>? = null,

    @SerializedName("hasBothOldAndNewResolutionFormat")
    val hasBothOldAndNewResolutionFormat: kotlin.Boolean? = null,

    @SerializedName("hasOriginal")
    val hasOriginal: kotlin.Boolean? = null

)
