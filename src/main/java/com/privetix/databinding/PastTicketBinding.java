/*
 * Binds a view tree built from the past_ticket layout, whose root is a CardView holding a movie
 * image plus date, language and movie name text views. inflate creates the tree, optionally adds
 * it to a parent, and passes it to bind. bind checks the four children in order and throws with
 * the first missing ID's resource name.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class PastTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView movieImg;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvMovieName;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private PastTicketBinding(@NonNull CardView rootView, @NonNull ImageView movieImg,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvLanguage,
      @NonNull AppCompatTextView tvMovieName) {
    this.rootView = rootView;
    this.movieImg = movieImg;
    this.tvDate = tvDate;
    this.tvLanguage = tvLanguage;
    this.tvMovieName = tvMovieName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PastTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflater from adding the view. The following
    // addView does it instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.past_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastTicketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go movie_img, tv_date, tv_language, tv_movie_name. If tv_language is absent, the
    // first two succeed and id still equals R.id.tv_language at the throw.
    missingId: {
      id = R.id.movie_img;
      ImageView movieImg = rootView.findViewById(id);
      if (movieImg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      AppCompatTextView tvMovieName = rootView.findViewById(id);
      if (tvMovieName == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; the four children are known to be
      // non-null here.
      return new PastTicketBinding((CardView) rootView, movieImg, tvDate, tvLanguage, tvMovieName);
    }
    // Reached only through a break. It reports the single ID that failed, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
