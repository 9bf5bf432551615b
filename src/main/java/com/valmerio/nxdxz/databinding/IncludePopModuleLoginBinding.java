/*
 * Binds a ConstraintLayout-rooted layout with two images. bind looks up the center image, then the
 * close image, and throws NullPointerException naming the first id not found. Otherwise it builds
 * a binding that keeps the root and the close image only.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alimm.tanx.ui.R;

public final class IncludePopModuleLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    public IncludePopModuleLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView centerImage, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePopModuleLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses the same center-image and close ids as IncludePopModuleBinding, checked in the
            // same order, without the spaces or title.
            id = 2131362680;
            ImageView centerImage = rootView.findViewById(id);
            if (centerImage == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton != null) {
                return new IncludePopModuleLoginBinding((ConstraintLayout) rootView, centerImage, closeButton);
            }
        }
        // id still holds whichever of the two lookups failed, so the message names that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                   "").concat(missingId));
    }
}
