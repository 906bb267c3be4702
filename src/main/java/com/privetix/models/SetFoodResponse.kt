/*
 * Status envelope for a food-setting reply, whose nested Output declares no fields.
 */
package com.privetix.models

data class SetFoodResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    class Output
}
