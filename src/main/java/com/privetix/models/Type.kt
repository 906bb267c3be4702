package com.privetix.models

/**
 * The type sent with api/user/setprefrenences; each value is the key of its list in
 * ProfileDataResponse.Output.
 */
enum class Type(val value: String) {
    GENRE("genre"),
    LANGUAGE("lang"),
    THEATER("theater")
}
