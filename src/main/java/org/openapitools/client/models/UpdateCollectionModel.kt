/*
 * Holds one optional name field, serialized by Gson under the key name.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class UpdateCollectionModel(

    @SerializedName("name")
    val name: String? = null

)
