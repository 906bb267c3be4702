/*
 * Pairs a name with a mutable selected flag, and equals compares both.
 */
package com.privetix.models

data class FoodCatModel(
    val name: String,
    var selected: Boolean
)
