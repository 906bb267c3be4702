/*
 * Nests show data four levels deep: Output holds cinemas, each Cinema holds childs, each Child
 * holds sws, and each Sw holds a list of S. Output also carries dys, a list of days.
 */
package com.privetix.models

import java.io.Serializable

data class ShowSessionResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val adlt: Boolean,
        val btnc: String,
        val cinemas: ArrayList<Cinema>,
        val dys: ArrayList<Dy>
    )

    /**
     * selected is mutable and part of equals, so flipping it changes how two days compare.
     */
    data class Dy(
        val d: String?,
        val dt: String,
        val wd: String?,
        val wdf: String?,
        var selected: Boolean
    )

    data class Cinema(
        val add: String,
        val childs: List<Child>,
        val cn: String
    )

    /**
     * at may be null; the other fields are required.
     */
    data class Child(
        val at: String?,
        val ccid: String,
        val ccn: String,
        val sws: List<Sw>
    )

    /**
     * The shows of one language.
     */
    data class Sw(
        val lng: String,
        val s: ArrayList<S>
    )

    /**
     * One show. Serializable: lists of shows travel as an intent extra.
     */
    data class S(
        val at: String?,
        val cc: String,
        val et: String,
        val sid: String,
        val sn: Int,
        val ss: Int,
        val st: String,
        var selected: Boolean
    ) : Serializable
}
