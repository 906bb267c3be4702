/*
 * Gson model for one seat's tag data, mapping each property to a short JSON key; the no-arg
 * constructor keeps null or false for keys the JSON omits.
 */
package com.privetix.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SeatTagData {
    @SerializedName("s")
    @Expose
    var s: Int? = null

    @SerializedName("bu")
    @Expose
    var bu: Boolean = false

    @SerializedName("sn")
    @Expose
    var sn: String? = null

    @SerializedName("c")
    @Expose
    private var c: String? = null

    @SerializedName("area")
    @Expose
    var area: String? = null

    @SerializedName("hc")
    @Expose
    var hc: Boolean = false

    @SerializedName("cos")
    @Expose
    var cos: Boolean = false

    @SerializedName("st")
    @Expose
    var st: Int? = null

    @SerializedName("b")
    @Expose
    var b: String? = null

    /**
     * Returns the private c typed as Any?, though setC only accepts String?, so callers cast to
     * read it as text.
     */
    fun getC(): Any? {
        return c
    }

    fun setC(c: String?) {
        this.c = c
    }

}
