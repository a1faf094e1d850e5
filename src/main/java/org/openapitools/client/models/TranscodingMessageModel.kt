/*
 * Holds one transcoding log entry decoded by Gson from JSON.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * A level or issueCode string that matches no enum constant decodes to null under Gson's enum
 * handling.
 */
data class TranscodingMessageModel (

    @SerializedName("timeStamp")
    val timeStamp: kotlin.String? = null,

    @SerializedName("level")
    val level: Severity? = null,

    @SerializedName("issueCode")
    val issueCode: IssueCodes? = null,

    @SerializedName("message")
    val message: kotlin.String? = null,

    @SerializedName("value")
    val value: kotlin.String? = null

)
