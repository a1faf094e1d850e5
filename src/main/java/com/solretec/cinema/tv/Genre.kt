/*
 * Models a genre and builds one from a JSON object.
 */
package com.solretec.cinema.tv

import org.json.JSONObject

data class Genre(
    val id: Int,
    val name: String,
    val slug: String,
    val count: Int = 0
)

/**
 * Missing keys fall back to optInt and optString defaults instead of throwing.
 */
fun genreFromJson(json: JSONObject) =
    Genre(json.optInt("id"), json.optString("name"), json.optString("slug"), json.optInt("count"))
