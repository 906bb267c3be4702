/*
 * Runs Google Play's in-app review in two asynchronous steps and reports the outcome to the static
 * WelmeTixImpl.reviewCompleteListener. requestReview first asks the ReviewManager for a
 * ReviewInfo. Only when that succeeds does it launch the flow over the stored activity, and each
 * ending calls notifyComplete once.
 */
package welmetix.review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

/**
 * Asks Google Play for its in-app review flow and shows it over the activity; the app's
 * OnReviewCompleteListener learns whether the flow ran.
 */
public class InAppReviewManager {
    private final String logTag = "NV-IRM";
    private final Activity activity;

    public InAppReviewManager(Activity activity) {
        this.activity = activity;
    }

    public void requestReview() {
        // The manager is final so both callbacks use the same instance that produced the
        // ReviewInfo.
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> request) {
                // A failed request reports false and returns, so launchReviewFlow is never called
                // without a ReviewInfo.
                if (!request.isSuccessful()) {
                    Logger.log(LogLevel.ERROR, logTag, "Review flow not available = " + request.getException(), 0);
                    notifyComplete(false);
                    return;
                }
                manager.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> flow) {
                        // A successful task means the flow ended, not that the user left a review;
                        // Play does not report that.
                        notifyComplete(flow.isSuccessful());
                    }
                });
            }
        });
    }

    private void notifyComplete(boolean success) {
        // The listener is optional; with none set, the outcome is dropped.
        if (WelmeTixImpl.reviewCompleteListener != null)
            WelmeTixImpl.reviewCompleteListener.onReviewComplete(success);
    }
}
