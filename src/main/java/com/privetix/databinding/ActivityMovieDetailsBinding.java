/*
 * Gives typed access to the views of the activity_movie_details layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by ID, stops
 * and throws at the first one missing, and otherwise hands all forty views to the private
 * constructor. The resulting object does not change: every field is final and set once, and
 * getRoot returns the same top-level RelativeLayout that bind received. The constructor is
 * private, so instances come only from inflate or bind.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityMovieDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a RelativeLayout because bind casts it to that type; a root
   * of any other class makes bind throw ClassCastException before an instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView audioIconCc;

  @NonNull
  public final ImageView audioIconRSD;

  @NonNull
  public final ImageView audioImgeI;

  @NonNull
  public final RelativeLayout audioLayout;

  @NonNull
  public final ImageView bannerImageVw;

  @NonNull
  public final AppCompatTextView bookPcText;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout cardview;

  @NonNull
  public final AppCompatTextView cast;

  @NonNull
  public final AppCompatTextView castData;

  @NonNull
  public final ImageView ccImgeI;

  @NonNull
  public final RelativeLayout ccLayout;

  @NonNull
  public final AppCompatTextView direct;

  @NonNull
  public final AppCompatTextView director;

  @NonNull
  public final AppCompatTextView directorData;

  @NonNull
  public final ConstraintLayout durationLl;

  @NonNull
  public final AppCompatTextView durationTextVw;

  @NonNull
  public final ImageView imgPlayIcon;

  @NonNull
  public final LinearLayout languageLl;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llRelease;

  @NonNull
  public final LinearLayout llSocialTwitter;

  @NonNull
  public final RelativeLayout mainRelative;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under R.id.movieBanner must
   * be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView movieBanner;

  @NonNull
  public final AppCompatTextView movieDescriptionTextVw;

  @NonNull
  public final AppCompatTextView movieViewTextVw;

  @NonNull
  public final ImageView pclikeview;

  @NonNull
  public final AppCompatTextView ratingTextVw;

  @NonNull
  public final AppCompatTextView releasingTextVw;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView subtitleImgeI;

  @NonNull
  public final RelativeLayout subtitleLayout;

  @NonNull
  public final AppCompatTextView tagData;

  @NonNull
  public final AppCompatTextView tvMonthto;

  @NonNull
  public final AppCompatTextView tvMovie;

  @NonNull
  public final AppCompatTextView txtPromotion;

  /**
   * Typed only as View, so whatever widget class carries R.id.view satisfies bind; callers must
   * cast it themselves to use widget-specific methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView writers;

  private ActivityMovieDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioIcon, @NonNull ImageView audioIconCc, @NonNull ImageView audioIconRSD,
      @NonNull ImageView audioImgeI, @NonNull RelativeLayout audioLayout,
      @NonNull ImageView bannerImageVw, @NonNull AppCompatTextView bookPcText,
      @NonNull ImageView btnBack, @NonNull RelativeLayout cardview, @NonNull AppCompatTextView cast,
      @NonNull AppCompatTextView castData, @NonNull ImageView ccImgeI,
      @NonNull RelativeLayout ccLayout, @NonNull AppCompatTextView direct,
      @NonNull AppCompatTextView director, @NonNull AppCompatTextView directorData,
      @NonNull ConstraintLayout durationLl, @NonNull AppCompatTextView durationTextVw,
      @NonNull ImageView imgPlayIcon, @NonNull LinearLayout languageLl,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llRelease, @NonNull LinearLayout llSocialTwitter,
      @NonNull RelativeLayout mainRelative, @NonNull AppCompatImageView movieBanner,
      @NonNull AppCompatTextView movieDescriptionTextVw,
      @NonNull AppCompatTextView movieViewTextVw, @NonNull ImageView pclikeview,
      @NonNull AppCompatTextView ratingTextVw, @NonNull AppCompatTextView releasingTextVw,
      @NonNull ImageView search, @NonNull ImageView subtitleImgeI,
      @NonNull RelativeLayout subtitleLayout, @NonNull AppCompatTextView tagData,
      @NonNull AppCompatTextView tvMonthto, @NonNull AppCompatTextView tvMovie,
      @NonNull AppCompatTextView txtPromotion, @NonNull View view,
      @NonNull AppCompatTextView writers) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioIconCc = audioIconCc;
    this.audioIconRSD = audioIconRSD;
    this.audioImgeI = audioImgeI;
    this.audioLayout = audioLayout;
    this.bannerImageVw = bannerImageVw;
    this.bookPcText = bookPcText;
    this.btnBack = btnBack;
    this.cardview = cardview;
    this.cast = cast;
    this.castData = castData;
    this.ccImgeI = ccImgeI;
    this.ccLayout = ccLayout;
    this.direct = direct;
    this.director = director;
    this.directorData = directorData;
    this.durationLl = durationLl;
    this.durationTextVw = durationTextVw;
    this.imgPlayIcon = imgPlayIcon;
    this.languageLl = languageLl;
    this.llDuration = llDuration;
    this.llRating = llRating;
    this.llRelease = llRelease;
    this.llSocialTwitter = llSocialTwitter;
    this.mainRelative = mainRelative;
    this.movieBanner = movieBanner;
    this.movieDescriptionTextVw = movieDescriptionTextVw;
    this.movieViewTextVw = movieViewTextVw;
    this.pclikeview = pclikeview;
    this.ratingTextVw = ratingTextVw;
    this.releasingTextVw = releasingTextVw;
    this.search = search;
    this.subtitleImgeI = subtitleImgeI;
    this.subtitleLayout = subtitleLayout;
    this.tagData = tagData;
    this.tvMonthto = tvMonthto;
    this.tvMovie = tvMovie;
    this.txtPromotion = txtPromotion;
    this.view = view;
    this.writers = writers;
  }

  /**
   * The narrower RelativeLayout return type is a covariant override of ViewBinding.getRoot, so
   * callers get the concrete class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root element's layout_* attributes and nothing is
   * attached, so the caller must place getRoot() somewhere itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly with no null check.
   */
  @NonNull
  public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the layout's own root instead of at parent, which
    // LayoutInflater returns when it attaches; a non-null parent still supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_movie_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate, as long as rootView is a
   * RelativeLayout and contains every ID looked up below.
   */
  @NonNull
  public static ActivityMovieDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump with break to the single error path after it;
    // the return at its end is the only normal way out.
    missingId: {
      id = R.id.audio_icon;
      // findViewById searches rootView itself and all its descendants and returns the first match.
      // Its generic result is cast to the declared type on assignment, so a view of an unrelated
      // class under this ID throws ClassCastException instead of reaching the null check.
      ImageView audioIcon = rootView.findViewById(id);
      if (audioIcon == null) {
        // Lookups run in declaration order and stop at the first absent view, so later IDs are
        // never checked; if both cast and writers were missing, the message would name cast.
        break missingId;
      }

      id = R.id.audio_icon_cc;
      ImageView audioIconCc = rootView.findViewById(id);
      if (audioIconCc == null) {
        break missingId;
      }

      id = R.id.audio_icon_RSD;
      ImageView audioIconRSD = rootView.findViewById(id);
      if (audioIconRSD == null) {
        break missingId;
      }

      id = R.id.audio_imge_i;
      ImageView audioImgeI = rootView.findViewById(id);
      if (audioImgeI == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      RelativeLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.banner_imageVw;
      ImageView bannerImageVw = rootView.findViewById(id);
      if (bannerImageVw == null) {
        break missingId;
      }

      id = R.id.bookPcText;
      AppCompatTextView bookPcText = rootView.findViewById(id);
      if (bookPcText == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardview;
      RelativeLayout cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cast;
      AppCompatTextView cast = rootView.findViewById(id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.castData;
      AppCompatTextView castData = rootView.findViewById(id);
      if (castData == null) {
        break missingId;
      }

      id = R.id.cc_imge_i;
      ImageView ccImgeI = rootView.findViewById(id);
      if (ccImgeI == null) {
        break missingId;
      }

      id = R.id.ccLayout;
      RelativeLayout ccLayout = rootView.findViewById(id);
      if (ccLayout == null) {
        break missingId;
      }

      id = R.id.direct;
      AppCompatTextView direct = rootView.findViewById(id);
      if (direct == null) {
        break missingId;
      }

      id = R.id.director;
      AppCompatTextView director = rootView.findViewById(id);
      if (director == null) {
        break missingId;
      }

      id = R.id.directorData;
      AppCompatTextView directorData = rootView.findViewById(id);
      if (directorData == null) {
        break missingId;
      }

      id = R.id.duration_ll;
      // The declared type is ConstraintLayout while the other containers here are LinearLayout or
      // RelativeLayout, so the element with this ID must be a ConstraintLayout or subclass.
      ConstraintLayout durationLl = rootView.findViewById(id);
      if (durationLl == null) {
        break missingId;
      }

      id = R.id.duration_textVw;
      AppCompatTextView durationTextVw = rootView.findViewById(id);
      if (durationTextVw == null) {
        break missingId;
      }

      id = R.id.img_play_icon;
      ImageView imgPlayIcon = rootView.findViewById(id);
      if (imgPlayIcon == null) {
        break missingId;
      }

      id = R.id.language_ll;
      LinearLayout languageLl = rootView.findViewById(id);
      if (languageLl == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llRelease;
      LinearLayout llRelease = rootView.findViewById(id);
      if (llRelease == null) {
        break missingId;
      }

      id = R.id.llSocialTwitter;
      LinearLayout llSocialTwitter = rootView.findViewById(id);
      if (llSocialTwitter == null) {
        break missingId;
      }

      id = R.id.main_relative;
      RelativeLayout mainRelative = rootView.findViewById(id);
      if (mainRelative == null) {
        break missingId;
      }

      id = R.id.movieBanner;
      AppCompatImageView movieBanner = rootView.findViewById(id);
      if (movieBanner == null) {
        break missingId;
      }

      id = R.id.movie_description_textVw;
      AppCompatTextView movieDescriptionTextVw = rootView.findViewById(id);
      if (movieDescriptionTextVw == null) {
        break missingId;
      }

      id = R.id.movie_view_textVw;
      AppCompatTextView movieViewTextVw = rootView.findViewById(id);
      if (movieViewTextVw == null) {
        break missingId;
      }

      id = R.id.pclikeview;
      ImageView pclikeview = rootView.findViewById(id);
      if (pclikeview == null) {
        break missingId;
      }

      id = R.id.rating_textVw;
      AppCompatTextView ratingTextVw = rootView.findViewById(id);
      if (ratingTextVw == null) {
        break missingId;
      }

      id = R.id.releasing_textVw;
      AppCompatTextView releasingTextVw = rootView.findViewById(id);
      if (releasingTextVw == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.subtitle_imge_i;
      ImageView subtitleImgeI = rootView.findViewById(id);
      if (subtitleImgeI == null) {
        break missingId;
      }

      id = R.id.subtitleLayout;
      RelativeLayout subtitleLayout = rootView.findViewById(id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.tag_data;
      AppCompatTextView tagData = rootView.findViewById(id);
      if (tagData == null) {
        break missingId;
      }

      id = R.id.tvMonthto;
      AppCompatTextView tvMonthto = rootView.findViewById(id);
      if (tvMonthto == null) {
        break missingId;
      }

      id = R.id.tvMovie;
      AppCompatTextView tvMovie = rootView.findViewById(id);
      if (tvMovie == null) {
        break missingId;
      }

      id = R.id.txtPromotion;
      AppCompatTextView txtPromotion = rootView.findViewById(id);
      if (txtPromotion == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.writers;
      AppCompatTextView writers = rootView.findViewById(id);
      if (writers == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after the
      // lookups, so a missing ID is reported ahead of a wrong root class.
      return new ActivityMovieDetailsBinding((RelativeLayout) rootView, audioIcon, audioIconCc,
          audioIconRSD, audioImgeI, audioLayout, bannerImageVw, bookPcText, btnBack, cardview, cast,
          castData, ccImgeI, ccLayout, direct, director, directorData, durationLl, durationTextVw,
          imgPlayIcon, languageLl, llDuration, llRating, llRelease, llSocialTwitter, mainRelative,
          movieBanner, movieDescriptionTextVw, movieViewTextVw, pclikeview, ratingTextVw,
          releasingTextVw, search, subtitleImgeI, subtitleLayout, tagData, tvMonthto, tvMovie,
          txtPromotion, view, writers);
    }
    // id still holds the failing lookup's value because each step assigns id before calling
    // findViewById; getResourceName turns that integer into the readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so code that wants to handle
    // layout mismatches must catch that type; the message carries the resource name, not the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
