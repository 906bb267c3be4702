/*
 * Wraps the fragment_home layout, whose root is a SwipeRefreshLayout, and exposes its tab texts,
 * image slider, search controls, two lists and empty-state text as fields. The inflate overloads
 * produce the root view and pass it to bind. bind resolves eight child ids in a fixed order and
 * stops at the first one that is absent. The root is exposed twice, through getRoot and through
 * pullToRefresh, so both give the same object.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.privetix.R;
import com.smarteist.autoimageslider.SliderView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView cinemaList;

  @NonNull
  public final AppCompatTextView cinemaTab;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ShimmerRecyclerView movieList;

  @NonNull
  public final AppCompatTextView movieTab;

  @NonNull
  public final AppCompatTextView noDataFoundH;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RelativeLayout searchBtn;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Every field is final, so a binding keeps the views found at bind time even if the hierarchy
   * later changes; rebinding means calling bind again.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView cinemaList, @NonNull AppCompatTextView cinemaTab,
      @NonNull SliderView imageSlider, @NonNull ShimmerRecyclerView movieList,
      @NonNull AppCompatTextView movieTab, @NonNull AppCompatTextView noDataFoundH,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RelativeLayout searchBtn,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.cinemaList = cinemaList;
    this.cinemaTab = cinemaTab;
    this.imageSlider = imageSlider;
    this.movieList = movieList;
    this.movieTab = movieTab;
    this.noDataFoundH = noDataFoundH;
    this.pullToRefresh = pullToRefresh;
    this.searchBtn = searchBtn;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only contributes layout parameters; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out to the error below with its id.
    int id;
    // Lookups run in this order, so when several ids are absent only the earliest is reported;
    // cinemaList would be named before search_icon.
    missingId: {
      id = R.id.cinemaList;
      RecyclerView cinemaList = rootView.findViewById(id);
      if (cinemaList == null) {
        break missingId;
      }

      id = R.id.cinema_tab;
      AppCompatTextView cinemaTab = rootView.findViewById(id);
      if (cinemaTab == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      // The found view is cast to ShimmerRecyclerView on assignment; a view with this id of a
      // different class throws ClassCastException instead of breaking to the missing-view error.
      id = R.id.movieList;
      ShimmerRecyclerView movieList = rootView.findViewById(id);
      if (movieList == null) {
        break missingId;
      }

      id = R.id.movie_tab;
      AppCompatTextView movieTab = rootView.findViewById(id);
      if (movieTab == null) {
        break missingId;
      }

      id = R.id.no_data_found_h;
      AppCompatTextView noDataFoundH = rootView.findViewById(id);
      if (noDataFoundH == null) {
        break missingId;
      }

      // No lookup happens here. The root itself becomes pullToRefresh, so this cast also requires
      // the root to be a SwipeRefreshLayout, and this step can never trigger the missing-view
      // error.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.search_btn;
      RelativeLayout searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // rootView is passed both as the root and as pullToRefresh, so the two fields refer to one
      // view.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, cinemaList, cinemaTab,
          imageSlider, movieList, movieTab, noDataFoundH, pullToRefresh, searchBtn, searchIcon);
    }
    // id holds the value assigned just before the failed lookup, so the message names exactly that
    // view, for example the search_btn resource name if only search_btn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
