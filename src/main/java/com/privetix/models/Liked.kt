package com.privetix.models

import java.io.Serializable

/**
 * A genre, language or theatre entry of ProfileDataResponse; lists are compared by equals.
 */
data class Liked(
    val id: String,
    val na: String?,
    val txt: String
) : Serializable
