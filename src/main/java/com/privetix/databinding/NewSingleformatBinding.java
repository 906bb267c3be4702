/*
 * Binds a view tree built from the new_singleformat layout, exposing its container, rounded image,
 * title, subtitle, tv_book and tv_CensorLang views as typed final fields. inflate builds the tree
 * and optionally adds it to a parent, then delegates to bind. bind looks up the six children in a
 * fixed order and stops at the first missing one. The binding holds only references, so its views
 * share the lifecycle of the root it wraps.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.joooonho.SelectableRoundedImageView;
import com.privetix.R;

public final class NewSingleformatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SelectableRoundedImageView imageLandingScreen;

  @NonNull
  public final AppCompatTextView subTitleLandingScreen;

  @NonNull
  public final AppCompatTextView titleLandingScreen;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvCensorLang;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private NewSingleformatBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container,
      @NonNull SelectableRoundedImageView imageLandingScreen,
      @NonNull AppCompatTextView subTitleLandingScreen,
      @NonNull AppCompatTextView titleLandingScreen, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvCensorLang) {
    this.rootView = rootView;
    this.container = container;
    this.imageLandingScreen = imageLandingScreen;
    this.subTitleLandingScreen = subTitleLandingScreen;
    this.titleLandingScreen = titleLandingScreen;
    this.tvBook = tvBook;
    this.tvCensorLang = tvCensorLang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSingleformatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSingleformatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflater call; a non-null parent only supplies layout
    // params, and the optional addView afterwards does the attaching.
    View root = inflater.inflate(R.layout.new_singleformat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSingleformatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and any null jumps to the code after the block. For example, if
    // container and image_landing_screen are found but subTitleLandingScreen is not, the third
    // break fires with id set to R.id.subTitleLandingScreen, and the later lookups never run.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The view under this ID must be a SelectableRoundedImageView; the assignment from
      // findViewById's generic return fails with ClassCastException if the layout declares another
      // type.
      id = R.id.image_landing_screen;
      SelectableRoundedImageView imageLandingScreen = rootView.findViewById(id);
      if (imageLandingScreen == null) {
        break missingId;
      }

      id = R.id.subTitleLandingScreen;
      AppCompatTextView subTitleLandingScreen = rootView.findViewById(id);
      if (subTitleLandingScreen == null) {
        break missingId;
      }

      id = R.id.titleLandingScreen;
      AppCompatTextView titleLandingScreen = rootView.findViewById(id);
      if (titleLandingScreen == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = rootView.findViewById(id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_CensorLang;
      AppCompatTextView tvCensorLang = rootView.findViewById(id);
      if (tvCensorLang == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fixes the root type to
      // RelativeLayout.
      return new NewSingleformatBinding((RelativeLayout) rootView, container, imageLandingScreen,
          subTitleLandingScreen, titleLandingScreen, tvBook, tvCensorLang);
    }
    // Builds the message from the ID left over from the failing step, so it always names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
