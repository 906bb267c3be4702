/*
 * Binds the activity_movie_trailer layout, whose only required child is the YouTube player view.
 * inflate builds the tree and passes its root to bind. bind looks up that one view, throws
 * NullPointerException naming its ID if it is absent, and otherwise returns a holder whose getRoot
 * yields the top RelativeLayout.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.privetix.R;

public final class ActivityMovieTrailerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityMovieTrailerBinding(@NonNull RelativeLayout rootView,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attachment happens through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movie_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieTrailerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error path after the labeled block can report it by
    // name.
    int id;
    missingId: {
      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      return new ActivityMovieTrailerBinding((RelativeLayout) rootView, youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
