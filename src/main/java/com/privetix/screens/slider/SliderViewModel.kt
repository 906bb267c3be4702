/*
 * Navigation helper for the intro carousel: starts the login activity and finishes the calling
 * one, so pressing back does not return to the carousel.
 */
package com.privetix.screens.slider

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.privetix.network.Repositories
import com.privetix.screens.login.MTLoginActivity
import javax.inject.Inject

class SliderViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    fun gotoNext(mContext: Activity){
        mContext.startActivity(
            Intent(
                mContext, MTLoginActivity::class.java
            )
        )
        mContext.finish()
        }

    private val SPLASH_DISPLAY_LENGTH = 1000
}
