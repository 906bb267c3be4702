package com.welmetix.welmetix.interfaces;

/** Registered by enableGoogleInAppReview; told when the in-app review flow has ended. */
public interface OnReviewCompleteListener {
    void onReviewComplete(boolean success);
}
