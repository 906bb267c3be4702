/*
 * Gives typed references to the views of the theatres_fragment layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree from R.layout.theatres_fragment and passes
 * its root to bind. bind finds each required child by ID, casts the root to NestedScrollView and
 * hands everything to the private constructor. A successful bind means every public field is
 * non-null. The fields are final, so a binding always refers to the one tree it was made from, and
 * a fresh tree needs a fresh bind call.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.privetix.R;

public final class TheatresFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is typed as NestedScrollView because bind casts the inflated root
   * to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final FlexboxLayout flexboxLayoutselected;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final LinearLayout llUnFav;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final EditText searchTextView;

  @NonNull
  public final RecyclerView theatresRecycView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives here
   * as null.
   */
  private TheatresFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView clearBtn,
      @NonNull FlexboxLayout flexboxLayoutselected, @NonNull ImageView imSearch,
      @NonNull LinearLayout llFav, @NonNull LinearLayout llUnFav, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlOther, @NonNull EditText searchTextView,
      @NonNull RecyclerView theatresRecycView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.flexboxLayoutselected = flexboxLayoutselected;
    this.imSearch = imSearch;
    this.llFav = llFav;
    this.llUnFav = llUnFav;
    this.rl = rl;
    this.rlOther = rlOther;
    this.searchTextView = searchTextView;
    this.theatresRecycView = theatresRecycView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by passing a null parent and false. Without a parent the root's
   * layout_* attributes are not turned into layout params, and the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static TheatresFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheatresFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that the returned View is the layout's own root rather than
    // parent. parent is still used to build the root's layout params, and attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.theatres_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheatresFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an
    // exception naming its ID.
    int id;
    // Any break in this labelled block skips the return and falls through to the error code below,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.clearBtn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.flexboxLayoutselected;
      FlexboxLayout flexboxLayoutselected = rootView.findViewById(id);
      if (flexboxLayoutselected == null) {
        break missingId;
      }

      id = R.id.imSearch;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.llFav;
      LinearLayout llFav = rootView.findViewById(id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.llUnFav;
      LinearLayout llUnFav = rootView.findViewById(id);
      if (llUnFav == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlOther;
      RelativeLayout rlOther = rootView.findViewById(id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      EditText searchTextView = rootView.findViewById(id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.theatresRecycView;
      RecyclerView theatresRecycView = rootView.findViewById(id);
      if (theatresRecycView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a NestedScrollView, or this cast throws
      // ClassCastException.
      return new TheatresFragmentBinding((NestedScrollView) rootView, clearBtn,
          flexboxLayoutselected, imSearch, llFav, llUnFav, rl, rlOther, searchTextView,
          theatresRecycView, tvTitle);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, for
    // example com.privetix:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
