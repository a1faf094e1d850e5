/*
 * Holds the metadata of one storage object, decoded by Gson and nested in the storageObjects and
 * oldResolutions lists of the resolution status model.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

/**
 * Timestamps such as lastChanged and dateCreated stay raw strings with no date parsing, and
 * replicatedZones is a single string rather than a list. Every field is null when its key is
 * absent from the JSON.
 */
data class StorageObjectModel (

    @SerializedName("guid")
    val guid: kotlin.String? = null,

    @SerializedName("storageZoneName")
    val storageZoneName: kotlin.String? = null,

    @SerializedName("path")
    val path: kotlin.String? = null,

    @SerializedName("objectName")
    val objectName: kotlin.String? = null,

    @SerializedName("length")
    val length: kotlin.Long? = null,

    @SerializedName("lastChanged")
    val lastChanged: kotlin.String? = null,

    @SerializedName("serverId")
    val serverId: kotlin.Int? = null,

    @SerializedName("isDirectory")
    val isDirectory: kotlin.Boolean? = null,

    @SerializedName("userId")
    val userId: kotlin.String? = null,

    @SerializedName("contentType")
    val contentType: kotlin.String? = null,

    @SerializedName("dateCreated")
    val dateCreated: kotlin.String? = null,

    @SerializedName("storageZoneId")
    val storageZoneId: kotlin.Long? = null,

    @SerializedName("checksum")
    val checksum: kotlin.String? = null,

    @SerializedName("replicatedZones")
    val replicatedZones: kotlin.String? = null

)
