package com.privetix.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.privetix.R

/**
 * NestedScrollView whose height is capped by the maxHeight XML attribute.
 */
class MaxHeightNestedScrollView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    androidx.core.widget.NestedScrollView(
        context,
        attrs,
        defStyleAttr
    ) {
    /**
     * The max height in pixels; values <= 0 mean no limit.
     */
    var maxHeight: Int = -1

    /**
     * Both secondary constructors delegate to the primary one, so the init block runs however the
     * view is created.
     */
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Reads the max height from the XML attributes.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, defStyleAttr, 0)
        // A missing attribute yields 0, which replaces the -1 default; both values mean no limit.
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0)
        array.recycle()
    }

    /**
     * Measures the view with a height spec of
     * [MeasureSpec.AT_MOST] if [maxHeight] is > 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = maxHeight
        // AT_MOST caps the height without forcing it. For example, with maxHeight 600px and 400px
        // of content, the view measures 400px.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.AT_MOST
            ) else heightMeasureSpec
        )
    }

    /**
     * This runs after maxHeight = -1 because it is declared later, so the XML value wins.
     */
    init {
        init(context, attrs, defStyleAttr)
    }
}
