/*
 * Wraps the views of the activity_edit_profile layout in one object with a typed, non-null field
 * for each of 19 required views, one of them the nested CustomToolbar1Binding for the included
 * header. Control runs from inflate to bind to the private constructor. inflate builds the view
 * tree, bind finds every required view under its root, and the constructor only stores the
 * results. If any lookup fails, bind throws instead of returning a partly filled object, so code
 * holding an instance can use every field without null checks. Instances keep no state beyond
 * these view references.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.joooonho.SelectableRoundedImageView;
import com.privetix.R;
import com.privetix.utils.AutoCompleteDropDown;

/**
 * Holds view references only and never reads or changes the views it holds.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same view given to bind, narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText dobEt;

  @NonNull
  public final AutoCompleteDropDown genderAutodrop;

  /**
   * This is a nested binding rather than a View: bind finds the view with ID includeHeader and
   * passes it to CustomToolbar1Binding.bind, so the header's own views are reached through this
   * object.
   */
  @NonNull
  public final CustomToolbar1Binding includeHeader;

  @NonNull
  public final RelativeLayout networkError;

  @NonNull
  public final AppCompatTextView submitBtn;

  @NonNull
  public final TextInputLayout textInputLayoutAnni;

  @NonNull
  public final TextInputLayout textInputLayoutEdob;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutGender;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutStatus;

  @NonNull
  public final TextInputEditText userEdAnni;

  @NonNull
  public final TextInputEditText userEdEmail;

  @NonNull
  public final TextInputEditText userEdName;

  @NonNull
  public final TextInputEditText userEdPhone;

  @NonNull
  public final AutoCompleteDropDown userEdStatus;

  @NonNull
  public final RelativeLayout userImgRl;

  @NonNull
  public final SelectableRoundedImageView userImgvw;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just stores them and checks nothing itself.
   */
  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText dobEt, @NonNull AutoCompleteDropDown genderAutodrop,
      @NonNull CustomToolbar1Binding includeHeader, @NonNull RelativeLayout networkError,
      @NonNull AppCompatTextView submitBtn, @NonNull TextInputLayout textInputLayoutAnni,
      @NonNull TextInputLayout textInputLayoutEdob, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutGender, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutStatus,
      @NonNull TextInputEditText userEdAnni, @NonNull TextInputEditText userEdEmail,
      @NonNull TextInputEditText userEdName, @NonNull TextInputEditText userEdPhone,
      @NonNull AutoCompleteDropDown userEdStatus, @NonNull RelativeLayout userImgRl,
      @NonNull SelectableRoundedImageView userImgvw) {
    this.rootView = rootView;
    this.dobEt = dobEt;
    this.genderAutodrop = genderAutodrop;
    this.includeHeader = includeHeader;
    this.networkError = networkError;
    this.submitBtn = submitBtn;
    this.textInputLayoutAnni = textInputLayoutAnni;
    this.textInputLayoutEdob = textInputLayoutEdob;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutGender = textInputLayoutGender;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutStatus = textInputLayoutStatus;
    this.userEdAnni = userEdAnni;
    this.userEdEmail = userEdEmail;
    this.userEdName = userEdName;
    this.userEdPhone = userEdPhone;
    this.userEdStatus = userEdStatus;
    this.userImgRl = userImgRl;
    this.userImgvw = userImgvw;
  }

  /**
   * Returns the root narrowed in bind; for an instance made by inflate this is the freshly
   * inflated top view of the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so layout parameters written on the layout's root
   * element have no parent to be resolved against.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters for
    // the root; attaching happens by hand afterwards so that the same bind path serves both cases.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains all 19 IDs and whose root is a RelativeLayout, so it can
   * wrap a tree inflated elsewhere as well as one from inflate.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this labeled block early, skipping the return and landing on the throw
    // below; id always holds the ID of the lookup that just failed.
    missingId: {
      // For example, if dobEt is found but genderAutodrop is not, id was last set to
      // genderAutodrop's ID at the break, so the exception names genderAutodrop and the later
      // views are never looked up.
      id = R.id.dobEt;
      TextInputEditText dobEt = rootView.findViewById(id);
      if (dobEt == null) {
        break missingId;
      }

      id = R.id.genderAutodrop;
      AutoCompleteDropDown genderAutodrop = rootView.findViewById(id);
      if (genderAutodrop == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // Looked up as a plain View because it is wrapped in its own binding below rather than
      // stored directly.
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the remaining
      // lookups run.
      CustomToolbar1Binding binding_includeHeader = CustomToolbar1Binding.bind(includeHeader);

      id = R.id.networkError;
      RelativeLayout networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      AppCompatTextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.text_input_layout_anni;
      TextInputLayout textInputLayoutAnni = rootView.findViewById(id);
      if (textInputLayoutAnni == null) {
        break missingId;
      }

      id = R.id.text_input_layout_edob;
      TextInputLayout textInputLayoutEdob = rootView.findViewById(id);
      if (textInputLayoutEdob == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = rootView.findViewById(id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_gender;
      TextInputLayout textInputLayoutGender = rootView.findViewById(id);
      if (textInputLayoutGender == null) {
        break missingId;
      }

      id = R.id.text_input_layout_name;
      TextInputLayout textInputLayoutName = rootView.findViewById(id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_phone;
      TextInputLayout textInputLayoutPhone = rootView.findViewById(id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout_status;
      TextInputLayout textInputLayoutStatus = rootView.findViewById(id);
      if (textInputLayoutStatus == null) {
        break missingId;
      }

      id = R.id.user_ed_anni;
      TextInputEditText userEdAnni = rootView.findViewById(id);
      if (userEdAnni == null) {
        break missingId;
      }

      id = R.id.user_ed_email;
      TextInputEditText userEdEmail = rootView.findViewById(id);
      if (userEdEmail == null) {
        break missingId;
      }

      id = R.id.user_ed_name;
      TextInputEditText userEdName = rootView.findViewById(id);
      if (userEdName == null) {
        break missingId;
      }

      id = R.id.user_ed_phone;
      TextInputEditText userEdPhone = rootView.findViewById(id);
      if (userEdPhone == null) {
        break missingId;
      }

      id = R.id.user_ed_status;
      AutoCompleteDropDown userEdStatus = rootView.findViewById(id);
      if (userEdStatus == null) {
        break missingId;
      }

      id = R.id.user_img_rl;
      RelativeLayout userImgRl = rootView.findViewById(id);
      if (userImgRl == null) {
        break missingId;
      }

      id = R.id.user_imgvw;
      SelectableRoundedImageView userImgvw = rootView.findViewById(id);
      if (userImgvw == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; otherwise a ClassCastException is thrown
      // here even though every required view was found.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, dobEt, genderAutodrop,
          binding_includeHeader, networkError, submitBtn, textInputLayoutAnni, textInputLayoutEdob,
          textInputLayoutEmail, textInputLayoutGender, textInputLayoutName, textInputLayoutPhone,
          textInputLayoutStatus, userEdAnni, userEdEmail, userEdName, userEdPhone, userEdStatus,
          userImgRl, userImgvw);
    }
    // Reached only through a break; getResourceName turns the failing ID into its full resource
    // name, in the package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
