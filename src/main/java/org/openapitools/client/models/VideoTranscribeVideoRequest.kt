/*
 * Builds the Gson-serialized JSON body for a transcription request.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Both generate flags default to false rather than null, so an unset flag is still sent as false.
 */
data class VideoTranscribeVideoRequest (

    @SerializedName("targetLanguages")
    val targetLanguages: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("generateTitle")
    val generateTitle: kotlin.Boolean? = false,

    @SerializedName("generateDescription")
    val generateDescription: kotlin.Boolean? = false,

    @SerializedName("sourceLanguage")
    val sourceLanguage: kotlin.String? = null

)
