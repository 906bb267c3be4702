/*
 * AppBarLayout behavior that changes the consumed flag of a nested fling coming from a
 * RecyclerView before handing it to the base behavior. On an upward fling (negative velocityY), it
 * reports consumed when the first visible item sits past adapter position 2. Other flings pass the
 * caller's flag through unchanged.
 */
package com.privetix.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class FlingBehavior : AppBarLayout.Behavior {
    constructor() {}

    /**
     * This constructor lets the behavior be created from layout XML attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The overridden signature forwards to the overload below with child and coordinator
        // swapped.
        return onNestedFling(child, coordinatorLayout, target, velocityX, velocityY, consumed)
    }

    fun onNestedFling(child: AppBarLayout?, coordinatorLayout: CoordinatorLayout?, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        var consumed = consumed
        if (target is RecyclerView && velocityY < 0) {
            val recyclerView = target
            val firstChild = recyclerView.getChildAt(0)
            val childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild)
            // A first visible item at position 5 gives true; an item at position 0 to 2 gives
            // false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD
        }
        var result: Boolean? = null
        if (coordinatorLayout != null && child != null) {
            result = super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
        }
        return result!!
    }

    companion object {
        /**
         * This is the highest adapter position of the first visible item that still counts as
         * being near the top.
         */
        private const val TOP_CHILD_FLING_THRESHOLD = 2
    }
}
