/*
 * Holds a single optional name, serialized by Gson under the key name.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class CollectionUpdateCollectionRequest (
    @SerializedName("name")
    val name: String? = null
)
