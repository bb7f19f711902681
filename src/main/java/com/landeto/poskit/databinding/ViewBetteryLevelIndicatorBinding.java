/*
 * Holds typed references to a RelativeLayout root, its charge icon and its progress bar. inflate
 * loads R.layout.view_bettery_level_indicator and passes the root to bind, which looks up each
 * child by id and throws, naming the id, if one is absent.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landeto.poskit.R;

public final class ViewBetteryLevelIndicatorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView icCharge;

    @NonNull
    public final ProgressBar progressBar;

    private ViewBetteryLevelIndicatorBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView icCharge, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.icCharge = icCharge;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBetteryLevelIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBetteryLevelIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so bind receives the layout
        // root rather than the parent. When attachToParent is true, parent must be non-null or
        // addView fails.
        View root = inflater.inflate(R.layout.view_bettery_level_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBetteryLevelIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the block with id still holding that view's id, so the
        // exception names the exact missing view. The final cast requires rootView to be a
        // RelativeLayout.
        missingId: {
            id = R.id.icCharge;
            AppCompatImageView icCharge = rootView.findViewById(id);
            if (icCharge == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ViewBetteryLevelIndicatorBinding((RelativeLayout) rootView, icCharge,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
