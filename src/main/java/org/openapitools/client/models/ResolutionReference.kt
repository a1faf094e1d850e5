package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * ResolutionReference
 * @param resolution 
 * @param path 
 */


data class ResolutionReference (


    @SerializedName("resolution")
    val resolution: kotlin.String? = null,

    @SerializedName("path")
    val path: kotlin.String? = null

)
