/*
 * Keeps typed references to the city selection screen's views, with the included header exposed as
 * a nested CustomToolbar1Binding. inflate builds the tree from R.layout.activity_select_city and
 * passes it to bind. bind checks nine child ids in a fixed order and throws with the name of the
 * first one that is missing. Otherwise it stores all of them through the private constructor.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivitySelectCityBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top view must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final AppCompatTextView enableLocationTextView;

  @NonNull
  public final RelativeLayout erroLayout;

  /**
   * This field is the binding of the included header layout, not a view. The header's own views
   * are reached through it.
   */
  @NonNull
  public final CustomToolbar1Binding header;

  @NonNull
  public final AppCompatTextView noDataFound;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchTextView;

  @NonNull
  public final RecyclerView selectCityRecyclerView;

  /**
   * The constructor takes two ImageViews, two RelativeLayouts and two AppCompatTextViews. Callers
   * must keep the parameter order, because swapped arguments of the same type would still compile.
   */
  private ActivitySelectCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearBtn,
      @NonNull AppCompatTextView enableLocationTextView, @NonNull RelativeLayout erroLayout,
      @NonNull CustomToolbar1Binding header, @NonNull AppCompatTextView noDataFound,
      @NonNull RelativeLayout rl, @NonNull ImageView searchIcon,
      @NonNull EditText searchTextView, @NonNull RecyclerView selectCityRecyclerView) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.enableLocationTextView = enableLocationTextView;
    this.erroLayout = erroLayout;
    this.header = header;
    this.noDataFound = noDataFound;
    this.rl = rl;
    this.searchIcon = searchIcon;
    this.searchTextView = searchTextView;
    this.selectCityRecyclerView = selectCityRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView runs next only when asked. So parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup. A break therefore carries the first missing id out to the
    // exception below, and any lookups after it are skipped.
    missingId: {
      id = R.id.clearBtn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.enableLocationTextView;
      AppCompatTextView enableLocationTextView = rootView.findViewById(id);
      if (enableLocationTextView == null) {
        break missingId;
      }

      id = R.id.erroLayout;
      RelativeLayout erroLayout = rootView.findViewById(id);
      if (erroLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // The header only needs to be present here. It is read as a View and then given to
      // CustomToolbar1Binding.bind to build the nested binding.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      CustomToolbar1Binding binding_header = CustomToolbar1Binding.bind(header);

      id = R.id.noDataFound;
      AppCompatTextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      EditText searchTextView = rootView.findViewById(id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.selectCityRecyclerView;
      RecyclerView selectCityRecyclerView = rootView.findViewById(id);
      if (selectCityRecyclerView == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned a view. The root is cast to
      // RelativeLayout here.
      return new ActivitySelectCityBinding((RelativeLayout) rootView, clearBtn,
          enableLocationTextView, erroLayout, binding_header, noDataFound, rl, searchIcon,
          searchTextView, selectCityRecyclerView);
    }
    // For example, if searchIcon is absent, six lookups have passed, id still holds
    // R.id.searchIcon, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
