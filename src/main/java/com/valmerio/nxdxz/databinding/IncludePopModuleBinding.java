/*
 * Binds a ConstraintLayout-rooted layout that holds a center image, a close image, two Space views
 * and a title UiTextView. bind looks each one up by id in that order and throws on the first that
 * is absent. Otherwise it passes all five to the constructor, which keeps the root, the close
 * button and the title.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alimm.tanx.ui.R;
import com.valmerio.nxdxz.widget.textview.UiTextView;

public final class IncludePopModuleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final UiTextView titleView;

    /**
     * Argument order must match the call in bind; centerImage and closeButton share a type, so a
     * swap would still compile.
     */
    public IncludePopModuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView centerImage,
            @NonNull ImageView closeButton, @NonNull Space topSpace, @NonNull Space bottomSpace,
            @NonNull UiTextView titleView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the final lookup can return. Any null result earlier breaks out of missingId with id
     * naming the view that was not found.
     */
    @NonNull
    public static IncludePopModuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362680;
            ImageView centerImage = rootView.findViewById(id);
            if (centerImage == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = 2131364230;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }
            id = 2131364232;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }
            id = R.id.tv_title;
            // findViewById is generic, so if the view with this id is not a UiTextView the
            // assignment throws ClassCastException.
            UiTextView titleView = rootView.findViewById(id);
            if (titleView != null) {
                return new IncludePopModuleBinding((ConstraintLayout) rootView, centerImage, closeButton, topSpace, bottomSpace, titleView);
            }
        }
        // Same error path as the other bindings: the resource name of id follows the string from
        // StringDecoder.decode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                   "").concat(missingId));
    }
}
