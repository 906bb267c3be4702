// Stand-in for com.kevinschildhorn:otpview's OTPView (not served by the registry): one plain text
// field holding the whole code.
package com.kevinschildhorn.otpview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class OTPView extends AppCompatEditText {
    public OTPView(Context context) {
        this(context, null);
    }

    public OTPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** The code typed so far. */
    public String getStringFromFields() {
        return getText() == null ? "" : getText().toString();
    }

    /** Empties the field; with focus true it also takes the focus back. */
    public void clearText(boolean focus) {
        setText("");
        if (focus) {
            requestFocus();
        }
    }
}
