/*
 * Holds the playback settings for one video as a plain value object that Gson fills from JSON.
 * Each key maps through its @SerializedName to the property of the same name, and nothing here
 * checks or combines the values.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * All 23 properties are nullable and default to null, so a key missing from the JSON stays null
 * and callers must check before use. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor. Both controls and playbackSpeeds are typed as single strings, so any
 * splitting is left to the caller.
 */
data class VideoPlayDataModel (

    @SerializedName("video")
    val video: VideoPlayDataModelVideo? = null,

    @SerializedName("captionsPath")
    val captionsPath: kotlin.String? = null,

    @SerializedName("seekPath")
    val seekPath: kotlin.String? = null,

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: kotlin.String? = null,

    @SerializedName("fallbackUrl")
    val fallbackUrl: kotlin.String? = null,

    @SerializedName("videoPlaylistUrl")
    val videoPlaylistUrl: kotlin.String? = null,

    @SerializedName("originalUrl")
    val originalUrl: kotlin.String? = null,

    @SerializedName("previewUrl")
    val previewUrl: kotlin.String? = null,

    @SerializedName("controls")
    val controls: kotlin.String? = null,

    @SerializedName("enableDRM")
    val enableDRM: kotlin.Boolean? = null,

    @SerializedName("drmVersion")
    val drmVersion: kotlin.Int? = null,

    @SerializedName("playerKeyColor")
    val playerKeyColor: kotlin.String? = null,

    @SerializedName("vastTagUrl")
    val vastTagUrl: kotlin.String? = null,

    @SerializedName("captionsFontSize")
    val captionsFontSize: kotlin.Int? = null,

    @SerializedName("captionsFontColor")
    val captionsFontColor: kotlin.String? = null,

    @SerializedName("captionsBackground")
    val captionsBackground: kotlin.String? = null,

    @SerializedName("uiLanguage")
    val uiLanguage: kotlin.String? = null,

    @SerializedName("allowEarlyPlay")
    val allowEarlyPlay: kotlin.Boolean? = null,

    @SerializedName("tokenAuthEnabled")
    val tokenAuthEnabled: kotlin.Boolean? = null,

    @SerializedName("enableMP4Fallback")
    val enableMP4Fallback: kotlin.Boolean? = null,

    @SerializedName("showHeatmap")
    val showHeatmap: kotlin.Boolean? = null,

    @SerializedName("fontFamily")
    val fontFamily: kotlin.String? = null,

    @SerializedName("playbackSpeeds")
    val playbackSpeeds: kotlin.String? = null

)
