/*
 * Holds caption language and label plus a captionsFile string, each Gson-mapped to its same-named
 * JSON key.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class CaptionModelAdd (
    @SerializedName("srclang")
    val srclang: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("captionsFile")
    val captionsFile: String? = null
)
