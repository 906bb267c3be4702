/*
 * Plain data holders forming a tree: the response carries one Output, whose bd list holds Bd
 * entries and whose childs list holds Child entries, each Child nests Mv entries, each Mv nests Ml
 * entries, and each Ml reuses ShowSessionResponse.S. No behaviour is defined beyond the equals,
 * hashCode, copy and toString that data classes generate.
 */
package com.privetix.models

/**
 * Fields typed Any, such as minversion and version, accept any non-null value, so callers must
 * check the runtime type before use.
 */
data class CinemaSessionResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val addr: String,
        val bd: ArrayList<Bd>,
        val btnc: String,
        val cd: String,
        val cf: Boolean,
        val childs: ArrayList<Child>,
        val cn: String,
        val d: String,
        val em: String,
        val fmts: List<String>,
        val fo: Boolean,
        val hc: Boolean,
        val id: String,
        val img: List<Any>,
        val ina: String,
        val lang: String,
        val lat: String,
        val like: Any,
        val lngs: List<String>,
        val mc: Boolean,
        val me: Boolean,
        val oua: String,
        val par: Boolean,
        val ph: String,
        val s: String
    )

    /**
     * selected is the only var here, so a Bd can be flagged in place after construction, and
     * because it is a constructor property it changes the result of equals and hashCode.
     */
    data class Bd(
            val d: String,
            val dt: String,
            val showdate: String,
            val wd: String,
            val wdf: String,
            var selected : Boolean
    )

    data class Child(
        val at: String,
        val ccid: String,
        val ccn: String,
        val cinetxt: String,
        val fmt: List<String>,
        val hc: Boolean,
        val i: Any,
        val mvs: List<Mv>,
        val sc: Int
    )

    /**
     * s uses ShowSessionResponse's S type, tying this tree to that response's model.
     */
    data class Ml(
        val lk: String,
        val lng: String,
        val s: ArrayList<ShowSessionResponse.S>,
        val tx: Any
    )

    data class Mv(
        val adlt: Boolean,
        val amcode: String,
        val mih: String,
        val miv: String,
        val ml: List<Ml>,
        val mn: String
    )
}
