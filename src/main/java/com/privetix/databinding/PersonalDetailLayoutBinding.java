/*
 * Binds a view tree built from the personal_detail_layout, exposing a profile image, an
 * edit-profile LinearLayout and eight text views for name, phone, email, birth date, anniversary,
 * gender, marital status and member. inflate builds the tree, attaches it only when asked, and
 * calls bind. bind resolves all ten children in a fixed order and throws at the first one missing.
 * Callers fill the text views and listen on editProfileLl through these fields instead of
 * searching the tree themselves.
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

public final class PersonalDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout editProfileLl;

  @NonNull
  public final AppCompatTextView userAnniversary;

  @NonNull
  public final AppCompatTextView userDob;

  @NonNull
  public final AppCompatTextView userEmail;

  @NonNull
  public final AppCompatTextView userGender;

  @NonNull
  public final AppCompatTextView userMaritalStatus;

  @NonNull
  public final AppCompatTextView userMember;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userPhoneNo;

  @NonNull
  public final SelectableRoundedImageView userProImg;

  /**
   * Takes the root plus ten children in the same order bind finds them. It is private, so every
   * instance carries ten non-null child references.
   */
  private PersonalDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout editProfileLl, @NonNull AppCompatTextView userAnniversary,
      @NonNull AppCompatTextView userDob, @NonNull AppCompatTextView userEmail,
      @NonNull AppCompatTextView userGender, @NonNull AppCompatTextView userMaritalStatus,
      @NonNull AppCompatTextView userMember, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userPhoneNo,
      @NonNull SelectableRoundedImageView userProImg) {
    this.rootView = rootView;
    this.editProfileLl = editProfileLl;
    this.userAnniversary = userAnniversary;
    this.userDob = userDob;
    this.userEmail = userEmail;
    this.userGender = userGender;
    this.userMaritalStatus = userMaritalStatus;
    this.userMember = userMember;
    this.userName = userName;
    this.userPhoneNo = userPhoneNo;
    this.userProImg = userProImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only shapes layout params. The explicit
    // addView below runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten steps sets id and then searches; the first null breaks out with id intact.
    // For example, if editProfileLl through userGender are found but userMaritalStatus is not, the
    // sixth step breaks and the remaining four are never searched.
    missingId: {
      id = R.id.editProfileLl;
      LinearLayout editProfileLl = rootView.findViewById(id);
      if (editProfileLl == null) {
        break missingId;
      }

      id = R.id.userAnniversary;
      AppCompatTextView userAnniversary = rootView.findViewById(id);
      if (userAnniversary == null) {
        break missingId;
      }

      id = R.id.userDob;
      AppCompatTextView userDob = rootView.findViewById(id);
      if (userDob == null) {
        break missingId;
      }

      id = R.id.userEmail;
      AppCompatTextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userGender;
      AppCompatTextView userGender = rootView.findViewById(id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.userMaritalStatus;
      AppCompatTextView userMaritalStatus = rootView.findViewById(id);
      if (userMaritalStatus == null) {
        break missingId;
      }

      id = R.id.userMember;
      AppCompatTextView userMember = rootView.findViewById(id);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoneNo;
      AppCompatTextView userPhoneNo = rootView.findViewById(id);
      if (userPhoneNo == null) {
        break missingId;
      }

      // This is the last lookup, and the only one whose ID uses underscores. The view found must
      // be a SelectableRoundedImageView or the assignment throws ClassCastException.
      id = R.id.user_pro_img;
      SelectableRoundedImageView userProImg = rootView.findViewById(id);
      if (userProImg == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a RelativeLayout for the cast
      // to pass.
      return new PersonalDetailLayoutBinding((RelativeLayout) rootView, editProfileLl,
          userAnniversary, userDob, userEmail, userGender, userMaritalStatus, userMember, userName,
          userPhoneNo, userProImg);
    }
    // The message names only the first missing view; fixing it and rerunning may reveal a later
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
