/*
 * Keeps typed references to the splash screen's views, which include three buttons, a progress bar
 * and several text and linear views. Its root is a LinearLayout. inflate builds the tree from
 * R.layout.activity_splash and calls bind. bind looks up ten ids in order, throws with the
 * resource name of the first one it cannot find, and otherwise stores every view through the
 * private constructor.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beta;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView close;

  @NonNull
  public final Button prod;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout registerWithEmailTextView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final Button stage;

  @NonNull
  public final LinearLayout testView;

  @NonNull
  public final TextView txtPermotional;

  /**
   * The constructor takes three Buttons, three TextViews and three LinearLayouts. The order of the
   * arguments must match the order of the parameters, because swapped views of the same type would
   * still compile.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull Button beta,
      @NonNull LinearLayout bottomView, @NonNull TextView close, @NonNull Button prod,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout registerWithEmailTextView,
      @NonNull TextView retry, @NonNull Button stage, @NonNull LinearLayout testView,
      @NonNull TextView txtPermotional) {
    this.rootView = rootView;
    this.beta = beta;
    this.bottomView = bottomView;
    this.close = close;
    this.prod = prod;
    this.progressBar = progressBar;
    this.registerWithEmailTextView = registerWithEmailTextView;
    this.retry = retry;
    this.stage = stage;
    this.testView = testView;
    this.txtPermotional = txtPermotional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params. If
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the first missing id for the exception. For
    // example, if retry is absent, the six lookups before it have succeeded and the message names
    // R.id.retry.
    missingId: {
      id = R.id.beta;
      Button beta = rootView.findViewById(id);
      if (beta == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.prod;
      Button prod = rootView.findViewById(id);
      if (prod == null) {
        break missingId;
      }

      // This id comes from com.facebook.R, not the app's own R class. The progress bar in the
      // layout must therefore carry that id, and a miss is reported with that resource's name.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registerWithEmailTextView;
      LinearLayout registerWithEmailTextView = rootView.findViewById(id);
      if (registerWithEmailTextView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.stage;
      Button stage = rootView.findViewById(id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.testView;
      LinearLayout testView = rootView.findViewById(id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.txtPermotional;
      TextView txtPermotional = rootView.findViewById(id);
      if (txtPermotional == null) {
        break missingId;
      }

      // This runs only when all ten lookups succeeded. The root is cast to LinearLayout here.
      return new ActivitySplashBinding((LinearLayout) rootView, beta, bottomView, close, prod,
          progressBar, registerWithEmailTextView, retry, stage, testView, txtPermotional);
    }
    // getResourceName works for the library id as well, so the message names whichever id was
    // missing, wherever it came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
