/*
 * Carries a video's statistics as parsed by Gson: four maps from string keys to Long values plus
 * an integer engagement score.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and defaults to null; map keys stay exactly as the JSON gives them,
 * unparsed.
 */
data class VideoStatisticsModel (

    @SerializedName("viewsChart")
    val viewsChart: kotlin.collections.Map<kotlin.String, kotlin.Long>? = null,

    @SerializedName("watchTimeChart")
    val watchTimeChart: kotlin.collections.Map<kotlin.String, kotlin.Long>? = null,

    @SerializedName("countryViewCounts")
    val countryViewCounts: kotlin.collections.Map<kotlin.String, kotlin.Long>? = null,

    @SerializedName("countryWatchTime")
    val countryWatchTime: kotlin.collections.Map<kotlin.String, kotlin.Long>? = null,

    @SerializedName("engagementScore")
    val engagementScore: kotlin.Int? = null

)
