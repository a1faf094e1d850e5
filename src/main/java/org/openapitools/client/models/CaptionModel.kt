/*
 * Gson maps the srclang and label JSON keys onto two optional strings.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class CaptionModel (
    @SerializedName("srclang")
    val srclang: String? = null,
    @SerializedName("label")
    val label: String? = null
)
