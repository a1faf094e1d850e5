/*
 * Wraps an optional map of string keys to integers under the JSON key heatmap.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class VideoHeatmapModel(

    @SerializedName("heatmap")
    val heatmap: Map<String, Int>? = null

)
