/*
 * A property and value string pair, both optional, mapped by Gson.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class MetaTagModel (
    @SerializedName("property")
    val property: String? = null,
    @SerializedName("value")
    val value: String? = null
)
