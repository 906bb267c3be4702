package com.privetix.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.privetix.R

/**
 * RecyclerView whose height is capped by the maxHeight XML attribute.
 */
class MaxHeightRecyclerView : RecyclerView {
    /** Holds the max height.  */
    private var mMaxHeight = 0

    /**
     * This constructor does not call initialize, so mMaxHeight stays 0 and the height is uncapped.
     */
    constructor(context: Context?) : super(context!!) {}

    /**
     * Creates a new instance of this view with a given context and xml attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    /**
     * @see RecyclerView.RecyclerView
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    /**
     * Initializes the custom xml attributes.
     * @param context the context
     * @param attrs the attributes set in XML
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // getLayoutDimension also accepts match_parent and wrap_content, which are negative and so
        // mean no cap; a missing attribute keeps 0.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, mMaxHeight)
        ta.recycle()
    }

    /**
     * Measures the view with a height spec of
     * [MeasureSpec.AT_MOST] if [mMaxHeight] is > 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, with mMaxHeight 500px and 300px of items, the view measures 300px; with
        // 800px of items, it is capped at 500px.
        val hSpec =
            if (mMaxHeight > 0) MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, hSpec)
    }
}
