// Stand-in for Google Play's in-app review API (com.google.android.play:review), which the package
// registry does not serve. Without the Play Store there is no review flow: requestReviewFlow fails.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forException(new IllegalStateException("Play Store in-app review is not available"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Tasks.forException(new IllegalStateException("Play Store in-app review is not available"));
            }
        };
    }
}
