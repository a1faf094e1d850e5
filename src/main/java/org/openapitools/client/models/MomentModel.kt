package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Moment
 * @param label
 * @param timestamp
 */


data class MomentModel (


    @SerializedName("label")
    val label: kotlin.String,

    @SerializedName("timestamp")
    val timestamp: kotlin.Int? = null

)
