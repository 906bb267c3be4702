/*
 * Binds the twenty-five named views of the activity_login layout into final fields under a
 * RelativeLayout root. Both inflate overloads inflate that layout and hand the root to bind, and
 * bind may also be called on a root inflated elsewhere. bind looks up every view by id in a fixed
 * order and leaves a labeled block at the first absent one, throwing a NullPointerException that
 * names it. Only when all views are present does it call the private constructor, and the
 * resulting object holds no other state and never changes its fields.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privetix.R;

/**
 * Because the constructor is private, bind is the only way to get an instance, and every public
 * field is a view confirmed present in the inflated tree.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as RelativeLayout because bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView allReadyAMemberTextView;

    @NonNull
    public final ImageView btnBack;

    /**
     * Found under R.id.btnStart1 and typed as a RelativeLayout, so the layout element with that id
     * must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout btnStart1;

    @NonNull
    public final TextView continueAsGuest;

    @NonNull
    public final RelativeLayout erroLayout;

    /**
     * facebookButton and googleButton are AppCompatTextViews, not Button instances, so callers get
     * TextView APIs on them.
     */
    @NonNull
    public final AppCompatTextView facebookButton;

    @NonNull
    public final AppCompatTextView forgotPassword;

    @NonNull
    public final AppCompatTextView googleButton;

    @NonNull
    public final LinearLayout loginBox;

    @NonNull
    public final LinearLayout loginWithTextView;

    @NonNull
    public final AppCompatTextView loginWithotp;

    @NonNull
    public final ImageView logo;

    /**
     * mobileBox is the TextInputLayout and phonelIdEditText the TextInputEditText; each is
     * resolved by its own id.
     */
    @NonNull
    public final TextInputLayout mobileBox;

    /**
     * passwordEditText and passwordLayout are separate lookups, and bind does not derive one from
     * the other, so each id must exist in the layout.
     */
    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final AppCompatTextView passwordValidationMessage;

    @NonNull
    public final AppCompatTextView phoneValidationMessage;

    @NonNull
    public final TextInputEditText phonelIdEditText;

    @NonNull
    public final LinearLayout registerWithEmailTextView;

    @NonNull
    public final ImageView showPasswordBtn;

    @NonNull
    public final AppCompatTextView skipTextView;

    @NonNull
    public final LinearLayout socialBox;

    @NonNull
    public final TextView tvTxt;

    @NonNull
    public final TextView vText;

    @NonNull
    public final LinearLayout verifyText;

    /**
     * Takes the root plus all twenty-five views in the same order bind passes them; many share a
     * type, so swapping two arguments of one type would still compile but would bind views to the
     * wrong fields.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView allReadyAMemberTextView, @NonNull ImageView btnBack,
            @NonNull RelativeLayout btnStart1, @NonNull TextView continueAsGuest,
            @NonNull RelativeLayout erroLayout, @NonNull AppCompatTextView facebookButton,
            @NonNull AppCompatTextView forgotPassword, @NonNull AppCompatTextView googleButton,
            @NonNull LinearLayout loginBox, @NonNull LinearLayout loginWithTextView,
            @NonNull AppCompatTextView loginWithotp, @NonNull ImageView logo,
            @NonNull TextInputLayout mobileBox, @NonNull TextInputEditText passwordEditText,
            @NonNull TextInputLayout passwordLayout, @NonNull AppCompatTextView passwordValidationMessage,
            @NonNull AppCompatTextView phoneValidationMessage,
            @NonNull TextInputEditText phonelIdEditText,
            @NonNull LinearLayout registerWithEmailTextView, @NonNull ImageView showPasswordBtn,
            @NonNull AppCompatTextView skipTextView, @NonNull LinearLayout socialBox,
            @NonNull TextView tvTxt, @NonNull TextView vText, @NonNull LinearLayout verifyText) {
        this.rootView = rootView;
        this.allReadyAMemberTextView = allReadyAMemberTextView;
        this.btnBack = btnBack;
        this.btnStart1 = btnStart1;
        this.continueAsGuest = continueAsGuest;
        this.erroLayout = erroLayout;
        this.facebookButton = facebookButton;
        this.forgotPassword = forgotPassword;
        this.googleButton = googleButton;
        this.loginBox = loginBox;
        this.loginWithTextView = loginWithTextView;
        this.loginWithotp = loginWithotp;
        this.logo = logo;
        this.mobileBox = mobileBox;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.passwordValidationMessage = passwordValidationMessage;
        this.phoneValidationMessage = phoneValidationMessage;
        this.phonelIdEditText = phonelIdEditText;
        this.registerWithEmailTextView = registerWithEmailTextView;
        this.showPasswordBtn = showPasswordBtn;
        this.skipTextView = skipTextView;
        this.socialBox = socialBox;
        this.tvTxt = tvTxt;
        this.vText = vText;
        this.verifyText = verifyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params; the caller adds the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the inflated root, not the parent; a
        // non-null parent still provides layout params for it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // A true attachToParent needs a non-null parent, since addView is invoked on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // id is updated before each lookup, so when a break leaves this block the exception path
        // knows which view failed; views after the failed one are never searched.
        missingId: {
            id = R.id.allReadyAMemberTextView;
            // findViewById searches rootView and its descendants, and its generic result is cast
            // to the declared type, so an element of another widget class under this id throws
            // ClassCastException instead of reaching the null check.
            AppCompatTextView allReadyAMemberTextView = rootView.findViewById(R.id.allReadyAMemberTextView);
            if (allReadyAMemberTextView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = rootView.findViewById(R.id.btnBack);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnStart1;
            RelativeLayout btnStart1 = rootView.findViewById(R.id.btnStart1);
            if (btnStart1 == null) {
                break missingId;
            }

            id = R.id.continueAsGuest;
            TextView continueAsGuest = rootView.findViewById(R.id.continueAsGuest);
            if (continueAsGuest == null) {
                break missingId;
            }

            id = R.id.erroLayout;
            RelativeLayout erroLayout = rootView.findViewById(R.id.erroLayout);
            if (erroLayout == null) {
                break missingId;
            }

            id = R.id.facebookButton;
            AppCompatTextView facebookButton = rootView.findViewById(R.id.facebookButton);
            if (facebookButton == null) {
                break missingId;
            }

            id = R.id.forgotPassword;
            AppCompatTextView forgotPassword = rootView.findViewById(R.id.forgotPassword);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.googleButton;
            AppCompatTextView googleButton = rootView.findViewById(R.id.googleButton);
            if (googleButton == null) {
                break missingId;
            }

            // For example, if loginBox and socialBox were both absent, id would hold R.id.loginBox
            // at the break, and only that name would be reported.
            id = R.id.loginBox;
            LinearLayout loginBox = rootView.findViewById(R.id.loginBox);
            if (loginBox == null) {
                break missingId;
            }

            id = R.id.loginWithTextView;
            LinearLayout loginWithTextView = rootView.findViewById(R.id.loginWithTextView);
            if (loginWithTextView == null) {
                break missingId;
            }

            id = R.id.loginWithotp;
            AppCompatTextView loginWithotp = rootView.findViewById(R.id.loginWithotp);
            if (loginWithotp == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(R.id.logo);
            if (logo == null) {
                break missingId;
            }

            id = R.id.mobileBox;
            TextInputLayout mobileBox = rootView.findViewById(R.id.mobileBox);
            if (mobileBox == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = rootView.findViewById(R.id.passwordEditText);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = rootView.findViewById(R.id.passwordLayout);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.passwordValidationMessage;
            AppCompatTextView passwordValidationMessage = rootView.findViewById(R.id.passwordValidationMessage);
            if (passwordValidationMessage == null) {
                break missingId;
            }

            id = R.id.phoneValidationMessage;
            AppCompatTextView phoneValidationMessage = rootView.findViewById(R.id.phoneValidationMessage);
            if (phoneValidationMessage == null) {
                break missingId;
            }

            // The phone validation message and the phone edit text are both required; a layout
            // that drops either one fails the whole bind.
            id = R.id.phonelIdEditText;
            TextInputEditText phonelIdEditText = rootView.findViewById(R.id.phonelIdEditText);
            if (phonelIdEditText == null) {
                break missingId;
            }

            id = R.id.registerWithEmailTextView;
            LinearLayout registerWithEmailTextView = rootView.findViewById(R.id.registerWithEmailTextView);
            if (registerWithEmailTextView == null) {
                break missingId;
            }

            id = R.id.showPasswordBtn;
            ImageView showPasswordBtn = rootView.findViewById(R.id.showPasswordBtn);
            if (showPasswordBtn == null) {
                break missingId;
            }

            id = R.id.skipTextView;
            AppCompatTextView skipTextView = rootView.findViewById(R.id.skipTextView);
            if (skipTextView == null) {
                break missingId;
            }

            id = R.id.socialBox;
            LinearLayout socialBox = rootView.findViewById(R.id.socialBox);
            if (socialBox == null) {
                break missingId;
            }

            // tvTxt, vText and verifyText are the last three checks, so their absence is reported
            // only after every earlier view has been found.
            id = R.id.tvTxt;
            TextView tvTxt = rootView.findViewById(R.id.tvTxt);
            if (tvTxt == null) {
                break missingId;
            }

            id = R.id.vText;
            TextView vText = rootView.findViewById(R.id.vText);
            if (vText == null) {
                break missingId;
            }

            id = R.id.verifyText;
            LinearLayout verifyText = rootView.findViewById(R.id.verifyText);
            if (verifyText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup succeeds, so a root of
            // another type passes all the id checks and then throws ClassCastException here.
            return new ActivityLoginBinding((RelativeLayout) rootView, allReadyAMemberTextView, btnBack, btnStart1,
                    continueAsGuest, erroLayout, facebookButton, forgotPassword, googleButton, loginBox,
                    loginWithTextView, loginWithotp, logo, mobileBox, passwordEditText, passwordLayout,
                    passwordValidationMessage, phoneValidationMessage, phonelIdEditText,
                    registerWithEmailTextView, showPasswordBtn, skipTextView, socialBox, tvTxt, vText,
                    verifyText);
        }
        // getResourceName expands the id to its full package:type/name form for the message; the
        // exception type is NullPointerException even though the cause is a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
