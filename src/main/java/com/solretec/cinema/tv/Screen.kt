/*
 * Enumerates five screens: home, details, account, player and trailer.
 */
package com.solretec.cinema.tv

enum class Screen { HOME, DETAILS, ACCOUNT, PLAYER, TRAILER }
