/*
 * Edit-profile reply whose output reuses the Output type nested in ProfileDataResponse.
 */
package com.privetix.models

data class EditProfileResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: ProfileDataResponse.Output,
    val result: String,
    val version: Any
)
