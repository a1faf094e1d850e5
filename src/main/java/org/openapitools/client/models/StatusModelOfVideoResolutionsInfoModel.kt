package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * StatusModelOfVideoResolutionsInfoModel
 * @param success 
 * @param message 
 * @param statusCode 
 * @param data 
 */


data class StatusModelOfVideoResolutionsInfoModel (


    @SerializedName("success")
    val success: kotlin.Boolean? = null,

    @SerializedName("message")
    val message: kotlin.String? = null,

    @SerializedName("statusCode")
    val statusCode: kotlin.Int? = null,

    @SerializedName("data")
    val `data`: StatusModelOfVideoResolutionsInfoModelAllOfData? = null

)
