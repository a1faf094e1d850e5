/*
 * Maps srclang, label and captionsFile strings to JSON keys of the same names, and all three
 * default to null.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class VideoAddCaptionRequest(

    @SerializedName("srclang")
    val srclang: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("captionsFile")
    val captionsFile: String? = null

)
