// Stand-in for Google Play's in-app review API (com.google.android.play:review), which the package
// registry does not serve: the review-flow token ReviewManager hands out.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
