package welmetix.fallback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.util.ArrayList;

import com.welmetix.welmetix.internal.Logger;

import welmetix.inapp.InAppHandler2;
import welmetix.inapp.NotificationData;

/**
 * Shows the in-app campaigns that wait for a scroll (scroll != 0): once the user has scrolled
 * the screen's first ScrollView by at least scroll percent of its range, the campaign goes back
 * through the handler, which counts it and schedules its template.
 */
public class NotificationFallback {
    private final String logTag = "NV-FB";
    private final InAppHandler2 handler;

    public NotificationFallback(InAppHandler2 handler) {
        this.handler = handler;
    }

    public void showFallback(final NotificationData notification) {
        final Activity activity = handler.toActivity(handler.context);
        if (activity == null || activity.isFinishing()) {
            Logger.log(Logger.LogLevel.INFO, logTag, "No screen to watch for scroll, NID = " + notification.notificationId, 1);
            return;
        }
        final ScrollView scrollView = findScrollView(activity.findViewById(android.R.id.content));
        if (scrollView == null) {
            Logger.log(Logger.LogLevel.INFO, logTag, "No scrolling view found, NID = " + notification.notificationId, 1);
            return;
        }
        final ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View child = scrollView.getChildAt(0);
                if (child == null) {
                    return;
                }
                int range = child.getHeight() - scrollView.getHeight();
                int percent = range > 0 ? scrollView.getScrollY() * 100 / range : 100;
                if (percent >= notification.scroll) {
                    scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
                    if (!activity.isFinishing()) {
                        showNow(notification);
                    }
                }
            }
        });
    }

    /**
     * Runs the handler's own checks, counting and template dispatch for this campaign alone, now
     * without the scroll condition.
     */
    private void showNow(NotificationData notification) {
        ArrayList<NotificationData> all = handler.notifications;
        ArrayList<NotificationData> one = new ArrayList<>();
        notification.scroll = 0;
        one.add(notification);
        handler.notifications = one;
        try {
            handler.showNotifications();
        } finally {
            handler.notifications = all;
        }
    }

    private ScrollView findScrollView(View view) {
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
