/*
 * Gives typed access to the ticket screen's views, which are looked up once from the
 * activity_ticket layout. Both inflate overloads build the layout without attaching it, optionally
 * add it to a parent themselves, and then pass the root to bind. bind finds every required view by
 * ID and throws if any is absent, so a successfully built binding never holds null fields. Callers
 * use getRoot as the screen's content and read the public fields afterwards.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityTicketBinding implements ViewBinding {
    /**
     * This is the layout's own top view. It stays private and is reached only through getRoot,
     * while the child views are public fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final AppCompatTextView doneBookingTxtvw;

    @NonNull
    public final RelativeLayout headerRelativeLl;

    @NonNull
    public final RelativeLayout networkError;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final LinearLayout shareLl;

    @NonNull
    public final LinearLayout shareNew;

    @NonNull
    public final AppCompatTextView shareTxtvw;

    @NonNull
    public final LinearLayout ticketContainer;

    @NonNull
    public final AppCompatTextView titlePcText;

    /**
     * The constructor is private so that instances come only from bind, after every lookup has
     * succeeded.
     */
    private ActivityTicketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
            @NonNull AppCompatTextView doneBookingTxtvw, @NonNull RelativeLayout headerRelativeLl,
            @NonNull RelativeLayout networkError, @NonNull NestedScrollView scrollView,
            @NonNull ImageView shareImg, @NonNull LinearLayout shareLl,
            @NonNull LinearLayout shareNew, @NonNull AppCompatTextView shareTxtvw,
            @NonNull LinearLayout ticketContainer, @NonNull AppCompatTextView titlePcText) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.doneBookingTxtvw = doneBookingTxtvw;
        this.headerRelativeLl = headerRelativeLl;
        this.networkError = networkError;
        this.scrollView = scrollView;
        this.shareImg = shareImg;
        this.shareLl = shareLl;
        this.shareNew = shareNew;
        this.shareTxtvw = shareTxtvw;
        this.ticketContainer = ticketContainer;
        this.titlePcText = titlePcText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false means the new view is never added
        // anywhere, and the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, even when attachToParent is true, so the returned view is the
        // layout root rather than the parent. If attachToParent is true, parent must be non-null,
        // or addView throws.
        View root = inflater.inflate(R.layout.activity_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching. Breaking out of the block therefore
        // leaves id naming the first view that was not found. Only a run in which every lookup
        // succeeds reaches the return inside the block.
        missingId: {
            id = R.id.backArrow;
            // If a view with this ID exists but has a different class, this cast throws
            // ClassCastException instead of the missing-view exception below.
            ImageView backArrow = (ImageView) rootView.findViewById(id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.doneBookingTxtvw;
            AppCompatTextView doneBookingTxtvw = (AppCompatTextView) rootView.findViewById(id);
            if (doneBookingTxtvw == null) {
                break missingId;
            }

            id = R.id.header_relative_ll;
            RelativeLayout headerRelativeLl = (RelativeLayout) rootView.findViewById(id);
            if (headerRelativeLl == null) {
                break missingId;
            }

            id = R.id.networkError;
            RelativeLayout networkError = (RelativeLayout) rootView.findViewById(id);
            if (networkError == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.share_img;
            ImageView shareImg = (ImageView) rootView.findViewById(id);
            if (shareImg == null) {
                break missingId;
            }

            id = R.id.share_ll;
            LinearLayout shareLl = (LinearLayout) rootView.findViewById(id);
            if (shareLl == null) {
                break missingId;
            }

            id = R.id.share_new;
            LinearLayout shareNew = (LinearLayout) rootView.findViewById(id);
            if (shareNew == null) {
                break missingId;
            }

            id = R.id.share_txtvw;
            AppCompatTextView shareTxtvw = (AppCompatTextView) rootView.findViewById(id);
            if (shareTxtvw == null) {
                break missingId;
            }

            id = R.id.ticketContainer;
            LinearLayout ticketContainer = (LinearLayout) rootView.findViewById(id);
            if (ticketContainer == null) {
                break missingId;
            }

            id = R.id.title_pc_text;
            AppCompatTextView titlePcText = (AppCompatTextView) rootView.findViewById(id);
            if (titlePcText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, which matches the declared type of rootView. A
            // layout whose top element is another class would fail here.
            return new ActivityTicketBinding((RelativeLayout) rootView, backArrow, doneBookingTxtvw,
                    headerRelativeLl, networkError, scrollView, shareImg, shareLl, shareNew,
                    shareTxtvw, ticketContainer, titlePcText);
        }
        // getResourceName turns the numeric ID into the package:type/entry form, for example
        // com.privetix:id/backArrow, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
