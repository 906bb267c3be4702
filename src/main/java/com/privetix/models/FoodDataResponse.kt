package com.privetix.models

data class FoodDataResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val aqt: Int,
        val cat: List<String>,
        val nams: String,
        val r: ArrayList<R>
    )

    /**
     * count is the only var: it holds the quantity picked on this device and is part of equals.
     */
    data class R(
        val ct: String,
        val dis: String?,
        val dp: Double,
        val h: String,
        val ho: String,
        val i: String,
        val id: String,
        val op: Double,
        var count: Int
    )
}
