// Stand-in for com.smarteist:autoimageslider's SliderView (not served by the registry): the layout
// holds one, the code calls none of its members, so it is a plain container.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

public class SliderView extends FrameLayout {
    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
