/*
 * Wraps the fragment_comming layout, whose root is a LinearLayout, and keeps direct references to
 * its list and its empty-state text. Both inflate overloads end in bind, which looks up each child
 * once by id. Callers can then read the public fields without searching the hierarchy again.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class FragmentCommingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView movieListC;

  @NonNull
  public final AppCompatTextView noDataFoundC;

  private FragmentCommingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView movieListC, @NonNull AppCompatTextView noDataFoundC) {
    this.rootView = rootView;
    this.movieListC = movieListC;
    this.noDataFoundC = noDataFoundC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters;
    // attaching is a separate step below, and the view passed to bind is the layout's own root
    // either way.
    View root = inflater.inflate(R.layout.fragment_comming, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.movieList_c;
      RecyclerView movieListC = rootView.findViewById(id);
      if (movieListC == null) {
        break missingId;
      }

      id = R.id.no_data_found_c;
      AppCompatTextView noDataFoundC = rootView.findViewById(id);
      if (noDataFoundC == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentCommingBinding((LinearLayout) rootView, movieListC, noDataFoundC);
    }
    // For example, if movieList_c is found but no_data_found_c is not, id still holds
    // R.id.no_data_found_c, so the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
