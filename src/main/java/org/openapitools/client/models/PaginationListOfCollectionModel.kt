package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * PaginationListOfCollectionModel
 * @param totalItems 
 * @param currentPage 
 * @param itemsPerPage 
 * @param items 
 */


data class PaginationListOfCollectionModel (


    @SerializedName("totalItems")
    val totalItems: kotlin.Long? = null,

    @SerializedName("currentPage")
    val currentPage: kotlin.Long? = null,

    @SerializedName("itemsPerPage")
    val itemsPerPage: kotlin.Int? = null,

    @SerializedName("items")
    val items: kotlin.collections.List<CollectionModel>? = null

)
