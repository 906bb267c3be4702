/*
 * Holds a structured response as immutable nested data classes: the outer class carries status
 * fields and an Output, whose mv list holds Mv records, each a flat set of string, flag, number
 * and list properties. No methods are declared, so behavior comes only from the generated equals,
 * hashCode, toString and copy.
 */
package com.privetix.models

/**
 * Fields typed Any, here minversion and version, accept any non-null value, so callers must check
 * the runtime type before use.
 */
data class MovieResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
){

    /**
     * mv is an ArrayList while the other lists are read-only List, so it is the only one whose
     * declared type permits in-place changes.
     */
    data class Output(
        val cp: List<Any>,
        val m: List<Any>,
        val mv: ArrayList<Mv>,
        val rm: Any,
        val vban: String
    )

    /**
     * Every property is non-null, and equality compares all of them, so two Mv values with the
     * same id but any other differing field are unequal.
     */
    data class Mv(
        val atmos: Boolean,
        val audio: Boolean,
        val c: String,
        val ce: String,
        val d3: Boolean,
        val daysinrelease: Int,
        val dr: Boolean,
        val fmts: List<String>,
        val fourdx: Boolean,
        val grs: List<String>,
        val i: String,
        val id: String,
        val imax: Boolean,
        val imdburl: Any,
        val imf: String,
        val imgMobBig: List<Any>,
        val intLikeCount: Int,
        val l: Any,
        val lastweek: Boolean,
        val lc: String,
        val lng: String,
        val map_film: String,
        val mapped: Boolean,
        val martists: String,
        val mcc: String,
        val mdatetime: String,
        val mdesc: String,
        val mdirector: String,
        val mf: Boolean,
        val mfs: List<String>,
        val mgenre: String,
        val mgraphicurl: String,
        val mih: String,
        val miv: String,
        val mlength: String,
        val mlongdesc: String,
        val mname: String,
        val mopeningdate: String,
        val mproducer: String,
        val mstatus: String,
        val mtrailerurl: String,
        val mty: String,
        val n: String,
        val onyx: Boolean,
        val openingDate: String,
        val pl: Boolean,
        val playhouse: Boolean,
        val prebook: Boolean,
        val prebookId: String,
        val priority: Int,
        val rt: String,
        val rtt: String,
        val sapi: String,
        val sco: Int,
        val sh: String,
        val sharedetails: String,
        val subtitle: Boolean,
        val surl: String,
        val t: String,
        val tag: String,
        val ul: Boolean,
        val vka: Boolean,
        val wib: String,
        val wit: String
    )
}
