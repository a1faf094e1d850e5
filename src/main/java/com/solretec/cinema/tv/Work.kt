/*
 * Holds a work record and builds it from a JSONObject, mapping snake_case keys such as age_rating
 * to fields and passing each genres entry to genreFromJson.
 */
package com.solretec.cinema.tv

import org.json.JSONObject

data class Work(
    val id: Int,
    val type: String,
    val title: String,
    val label: String,
    val year: String,
    val rating: String,
    val ageRating: String,
    val adultContent: Boolean,
    val quality: String,
    val duration: String,
    val origin: String,
    val poster: String,
    val backdrop: String,
    val genres: List<Genre>,
    val featured: Boolean,
    val excerpt: String,
)

fun workFromJson(json: JSONObject): Work {
    /**
     * A missing or non-array genres value gives null, so length falls back to 0 and the !! below
     * never runs.
     */
    val genres = json.optJSONArray("genres")
    /**
     * Arguments are positional and must follow the constructor order; absent keys become 0, false
     * or "".
     */
    return Work(
        json.optInt("id"),
        json.optString("type"),
        json.optString("title"),
        json.optString("label"),
        json.optString("year"),
        json.optString("rating"),
        json.optString("age_rating"),
        json.optBoolean("adult_content"),
        json.optString("quality"),
        json.optString("duration"),
        json.optString("origin"),
        json.optString("poster"),
        json.optString("backdrop"),
        (0 until (genres?.length() ?: 0)).map { genreFromJson(genres!!.getJSONObject(it)) },
        json.optBoolean("featured"),
        json.optString("excerpt")
    )
}
