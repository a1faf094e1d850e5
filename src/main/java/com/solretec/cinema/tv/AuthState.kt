package com.solretec.cinema.tv

enum class AuthState { CHECKING, SIGNED_OUT, SIGNED_IN }
