/*
 * Gives typed access to the views of the activity_contactus layout: radio buttons in a radio
 * group, text input layouts with their edit texts, validation message text views, a submit view
 * and an included header. inflate creates the layout and hands its root to bind. bind looks up
 * seventeen views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only after all lookups succeed does the private constructor
 * store them, with the root, in final fields. For header, the found view is passed to
 * CustomToolbar1Binding.bind, and the field keeps that binding instead of the view.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privetix.R;

public final class ActivityContactusBinding implements ViewBinding {
  /**
   * This is the view passed to bind and returned by getRoot; bind casts it to RelativeLayout, so
   * the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton advertising;

  @NonNull
  public final RadioButton bulkBooking;

  @NonNull
  public final TextInputLayout commentBox;

  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final AppCompatTextView commentValidationMessage;

  @NonNull
  public final TextInputLayout emailBox;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final AppCompatTextView emailValidationMessage;

  @NonNull
  public final RadioButton feedback;

  /**
   * Unlike the other fields, this holds the CustomToolbar1Binding built from the view with id
   * header, not the view itself.
   */
  @NonNull
  public final CustomToolbar1Binding header;

  @NonNull
  public final TextInputLayout mobileBox;

  @NonNull
  public final AppCompatTextView mobileValidationMessage;

  @NonNull
  public final RelativeLayout networkError;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final AppCompatTextView submitBtn;

  private ActivityContactusBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton advertising, @NonNull RadioButton bulkBooking,
      @NonNull TextInputLayout commentBox, @NonNull TextInputEditText commentEditText,
      @NonNull AppCompatTextView commentValidationMessage, @NonNull TextInputLayout emailBox,
      @NonNull TextInputEditText emailEditText, @NonNull AppCompatTextView emailValidationMessage,
      @NonNull RadioButton feedback, @NonNull CustomToolbar1Binding header,
      @NonNull TextInputLayout mobileBox, @NonNull AppCompatTextView mobileValidationMessage,
      @NonNull RelativeLayout networkError, @NonNull TextInputEditText phoneEditText,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rl,
      @NonNull AppCompatTextView submitBtn) {
    this.rootView = rootView;
    this.advertising = advertising;
    this.bulkBooking = bulkBooking;
    this.commentBox = commentBox;
    this.commentEditText = commentEditText;
    this.commentValidationMessage = commentValidationMessage;
    this.emailBox = emailBox;
    this.emailEditText = emailEditText;
    this.emailValidationMessage = emailValidationMessage;
    this.feedback = feedback;
    this.header = header;
    this.mobileBox = mobileBox;
    this.mobileValidationMessage = mobileValidationMessage;
    this.networkError = networkError;
    this.phoneEditText = phoneEditText;
    this.radioGroup = radioGroup;
    this.rl = rl;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent, while parent
    // still shapes the root's layout params; attaching happens below.
    View root = inflater.inflate(R.layout.activity_contactus, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // Attaching comes first, so on a missing view the root is already in parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityContactusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.advertising;
      // Lookups search rootView and its descendants in field order. If advertising and submitBtn
      // were both missing, the message would name only advertising.
      RadioButton advertising = rootView.findViewById(id);
      if (advertising == null) {
        break missingId;
      }

      id = R.id.bulkBooking;
      RadioButton bulkBooking = rootView.findViewById(id);
      if (bulkBooking == null) {
        break missingId;
      }

      id = R.id.comment_box;
      TextInputLayout commentBox = rootView.findViewById(id);
      if (commentBox == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      TextInputEditText commentEditText = rootView.findViewById(id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentValidationMessage;
      AppCompatTextView commentValidationMessage = rootView.findViewById(id);
      if (commentValidationMessage == null) {
        break missingId;
      }

      id = R.id.email_box;
      TextInputLayout emailBox = rootView.findViewById(id);
      if (emailBox == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailValidationMessage;
      AppCompatTextView emailValidationMessage = rootView.findViewById(id);
      if (emailValidationMessage == null) {
        break missingId;
      }

      id = R.id.feedback;
      RadioButton feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping is
      // left to CustomToolbar1Binding.bind.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so it is created even when a
      // later view such as mobile_box is missing and the method throws.
      CustomToolbar1Binding binding_header = CustomToolbar1Binding.bind(header);

      id = R.id.mobile_box;
      TextInputLayout mobileBox = rootView.findViewById(id);
      if (mobileBox == null) {
        break missingId;
      }

      id = R.id.mobileValidationMessage;
      AppCompatTextView mobileValidationMessage = rootView.findViewById(id);
      if (mobileValidationMessage == null) {
        break missingId;
      }

      id = R.id.networkError;
      RelativeLayout networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      AppCompatTextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the header is passed as its binding
      // object, not as the raw view.
      return new ActivityContactusBinding((RelativeLayout) rootView, advertising, bulkBooking,
          commentBox, commentEditText, commentValidationMessage, emailBox, emailEditText,
          emailValidationMessage, feedback, binding_header, mobileBox, mobileValidationMessage,
          networkError, phoneEditText, radioGroup, rl, submitBtn);
    }
    // id holds the failed lookup, so the message gives its full resource name, such as
    // "com.privetix:id/submitBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
