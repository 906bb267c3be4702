// Stand-in for com.github.mukeshsolanki:android-otpview-pinview's com.mukesh.OtpView (not served
// by the registry): a plain numeric text field.
package com.mukesh;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
