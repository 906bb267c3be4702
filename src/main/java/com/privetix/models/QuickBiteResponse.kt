/*
 * Immutable data holders for a nested response: a top-level wrapper carries status fields and one
 * Output, which holds a list of Cinema entries. No field type is nullable, and the data classes
 * declare no methods of their own.
 */
package com.privetix.models

/**
 * minversion and version are typed Any, so callers must check or cast them before use.
 */
data class QuickBiteResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * Coordinates, AQI values and the count fields are Strings, so any arithmetic needs parsing
     * first.
     */
    data class Output(
        val address: String,
        val aqDevices: String,
        val childFriendly: Boolean,
        val cinemaAdminEmail: String,
        val cinemaNames: Any,
        val cinemaStrName: String,
        val cinemas: List<Cinema>,
        val cscount: String,
        val food: Boolean,
        val hcFriendly: Boolean,
        val hscount: String,
        val id: Int,
        val inAQI: String,
        val latitude: String,
        val location: String,
        val longitude: String,
        val metro: Boolean,
        val outAQI: String,
        val parking: Boolean,
        val phone: String,
        val rscount: String,
        val type: String,
        val videourl: String
    )

    /**
     * id here is a String while Output.id is an Int, so comparing them needs a conversion.
     */
    data class Cinema(
        val audirowmap: String,
        val childFriendly: Boolean,
        val cinemaChain: String,
        val cinemaStrName: String,
        val convinienceFee: Int,
        val foodavail: Boolean,
        val foodimg: String,
        val hcFriendly: Boolean,
        val id: String,
        val ifCancel: Boolean,
        val ifSingleETicket: Boolean,
        val inseatfoodavailable: Boolean,
        val latitude: String,
        val longitude: String,
        val sofaseat: Any,
        val stateGSTNum: String,
        val stateName: Any
    )
}
