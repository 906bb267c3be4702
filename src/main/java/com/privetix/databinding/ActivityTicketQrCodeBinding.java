/*
 * Binds the QR code layout through the same path: inflate never attaches, optionally adds the view
 * to a parent, then calls bind. bind needs only one lookup, qrCode, and throws with the resource
 * name if it is absent. The root view serves both as the getRoot result and as qrCodeLayout.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityTicketQrCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView qrCode;

    /**
     * This is the same object as rootView, not a separate child view.
     */
    @NonNull
    public final RelativeLayout qrCodeLayout;

    private ActivityTicketQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qrCode,
            @NonNull RelativeLayout qrCodeLayout) {
        this.rootView = rootView;
        this.qrCode = qrCode;
        this.qrCodeLayout = qrCodeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.activity_ticket_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketQrCodeBinding bind(@NonNull View rootView) {
        ImageView qrCode = (ImageView) rootView.findViewById(R.id.qrCode);
        if (qrCode == null) {
            String missingId = rootView.getResources().getResourceName(R.id.qrCode);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root itself serves as qrCodeLayout, so no lookup or missing-view check is needed for
        // it. The cast fails if the layout's top element is not a RelativeLayout.
        RelativeLayout qrCodeLayout = (RelativeLayout) rootView;

        return new ActivityTicketQrCodeBinding((RelativeLayout) rootView, qrCode, qrCodeLayout);
    }
}
