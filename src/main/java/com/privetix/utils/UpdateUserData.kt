package com.privetix.utils

import com.privetix.models.ProfileDataResponse

/**
 * Hands a profile edited in MTEditProfileActivity back to the screen that shows it.
 */
interface UpdateUserData {
    fun status(output1: ProfileDataResponse.Output)
}
