/*
 * Enumerates six fixed section values, ordered as declared.
 */
package com.solretec.cinema.tv

enum class HomeSection { HOME, ARABIC, FOREIGN, PLAYS, GENRES, SEARCH }
