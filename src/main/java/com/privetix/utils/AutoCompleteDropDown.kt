/*
 * Makes an AutoCompleteTextView act as a dropdown list: on focus and on tap it filters on empty
 * text and opens the list, and enoughToFilter() lets zero typed characters count.
 */
package com.privetix.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A pick-list field: a tap shows every choice, whatever has been typed.
 */
class AutoCompleteDropDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // showDropDown needs the view attached to a window, hence the windowToken check; with no
        // adapter there is nothing to list.
        if (focused && adapter != null && windowToken != null) {
            performFiltering("", 0)
            showDropDown()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && isEnabled && adapter != null) {
            performFiltering("", 0)
            showDropDown()
        }
        // Returning super's result keeps normal touch handling, such as cursor placement and
        // click.
        return super.onTouchEvent(event)
    }
}
