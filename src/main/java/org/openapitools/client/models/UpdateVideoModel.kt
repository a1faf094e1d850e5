/*
 * Bundles optional video fields and lists of chapter, moment and meta tag models, all null by
 * default; Gson nests each element's own key mapping.
 */
package org.openapitools.client.models

import com.google.gson.annotations.SerializedName

data class UpdateVideoModel(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("collectionId")
    val collectionId: String? = null,

    @SerializedName("chapters")
    val chapters: List<ChapterModel>? = null,

    @SerializedName("moments")
    val moments: List<MomentModel>? = null,

    @SerializedName("metaTags")
    val metaTags: List<MetaTagModel>? = null

)
