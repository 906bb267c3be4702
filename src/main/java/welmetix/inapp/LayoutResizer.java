/*
 * resize rebuilds both blocks from scratch on each call. It clears the info and CTA layouts and
 * adds the title and subtitle views only when their strings are non-empty. It then places the
 * reused CTA text views in the CTA row and nests that row at the end of info. The font and CTA
 * colours come from the campaign through AppIconProvider.parseColor.
 */
package welmetix.inapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import welmetix.util.AppIconProvider;

/**
 * Builds the title/subtitle block and the call-to-action row of a survey or web banner, sized to
 * the width of the view that shows it: each of the two CTAs takes half of the width, or all of
 * it when the campaign has only one.
 */
public class LayoutResizer {

    public void resize(NotificationData data, LinearLayout info, LinearLayout cta, TextView cta1, TextView cta2, int width) {
        Context context = info.getContext();
        AppIconProvider colors = new AppIconProvider(context);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clearing info also detaches the CTA row left there by an earlier call, so the later
        // info.addView(cta) succeeds; a view can have only one parent.
        info.removeAllViews();
        int fontColor = colors.parseColor(data.fontColor, "#000000");
        if (data.title != null && !data.title.isEmpty()) {
            TextView title = new TextView(context);
            title.setText(data.title);
            title.setTextSize(18);
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(fontColor);
            // Padding is given in pixels, while the text sizes above are in sp.
            title.setPadding(25, 18, 25, 0);
            info.addView(title);
        }
        if (data.subtitle != null && !data.subtitle.isEmpty()) {
            TextView subtitle = new TextView(context);
            subtitle.setText(data.subtitle);
            subtitle.setTextSize(15);
            subtitle.setTextColor(fontColor);
            subtitle.setPadding(25, 8, 25, 18);
            info.addView(subtitle);
        }

        boolean hasFirst = data.actionText != null && !data.actionText.isEmpty();
        boolean hasSecond = data.actionTextTwo != null && !data.actionTextTwo.isEmpty();
        cta.setOrientation(LinearLayout.HORIZONTAL);
        cta.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        cta.removeAllViews();
        // For example, a width of 1000 gives two 500 px buttons, or one 1000 px button when only
        // one CTA text is set.
        int ctaWidth = hasFirst && hasSecond ? width / 2 : width;
        int textColor = colors.parseColor(data.ctaColor, "#FFFFFF");
        int backgroundColor = colors.parseColor(data.ctaBgColor, "#000000");
        if (hasFirst) {
            addButton(cta, cta1, data.actionText, ctaWidth, textColor, backgroundColor);
        }
        if (hasSecond) {
            addButton(cta, cta2, data.actionTextTwo, ctaWidth, textColor, backgroundColor);
        }
        // Without any CTA text the row is left out of info.
        if (hasFirst || hasSecond) {
            info.addView(cta);
        }
    }

    private void addButton(LinearLayout row, TextView button, String text, int width, int textColor, int backgroundColor) {
        // A TextView still attached to another layout must be detached first, or addView would
        // throw.
        if (button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setBackgroundColor(backgroundColor);
        button.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(button);
    }
}
