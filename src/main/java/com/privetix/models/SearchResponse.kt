/*
 * Models a search reply: status fields, plus an Output with three lists whose entries each carry
 * ten string fields.
 */
package com.privetix.models

/**
 * version and minversion are typed Any, so any value type fits there; all other fields have fixed
 * types.
 */
data class SearchResponse (
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any

){
    data class Output (

        val lr: List<M>,
        val m: List<M>,
        val t: List<M>

    )

    data class T (

        val c: String,
        val desc: String,
        val genre: String,
        val id: String,
        val iwt: String,
        val l: String,
        val mid: String,
        val n: String,
        val n2: String,
        val t: String
    )

    data class M (

        val c: String,
        val desc: String,
        val genre: String,
        val id: String,
        val iwt: String,
        val l: String,
        val mid: String,
        val n: String,
        val n2: String,
        val t: String
    )
}
