/*
 * Models a profile response as value types: the envelope carries status fields and one Output,
 * whose nested groups each pair a liked and an other list of Liked. Output and every type it
 * declares as a field implement Serializable; the envelope does not.
 */
package com.privetix.models

import java.io.Serializable

data class ProfileDataResponse(
    val code: Int,
    val minversion: String,
    val msg: String,
    val output: Output,
    val result: String,
    val version: String
) {
    data class Output(
        val cd: String,
        val doa: String = "",
        val dob: String = "",
        val em: String,
        val g: String,
        val gd: String,
        val genre: Genre,
        val im: String,
        val lang: Lang,
        val ms: String,
        val ph: String,
        val po: List<Po>,
        val pon: Pon,
        val pp: String,
        val schedule: Schedule,
        val theater: Theater,
        val un: String,
        val wl: List<Any>
    ) : Serializable

    data class Theater(
        val liked: ArrayList<Liked>,
        val other: ArrayList<Liked>
    ) : Serializable

    data class Other(
        val id: String,
        val na: String,
        val txt: String
    )

    data class Po(
        val id: String,
        val na: String,
        val txt: String
    ) : Serializable

    /**
     * With no properties and not being a data class, two Pon instances are equal only if they are
     * the same object.
     */
    class Pon : Serializable

    data class Genre(
        val liked: ArrayList<Liked>,
        val other: ArrayList<Liked>
    ) : Serializable

    data class Lang(
        val liked: ArrayList<Liked>,
        val other: ArrayList<Liked>
    ) : Serializable

    data class Schedule(
        val liked: ArrayList<Liked>,
        val other: ArrayList<Liked>
    ) : Serializable
}
