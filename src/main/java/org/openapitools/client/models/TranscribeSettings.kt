/*
 * Carries transcription options as a JSON body mapped by Gson; the two boolean flags default to
 * false, and the other fields default to null.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class TranscribeSettings(

    @SerializedName("targetLanguages")
    val targetLanguages: List<String>? = null,

    @SerializedName("generateTitle")
    val generateTitle: Boolean? = false,

    @SerializedName("generateDescription")
    val generateDescription: Boolean? = false,

    @SerializedName("sourceLanguage")
    val sourceLanguage: String? = null

)
