/*
 * Binds one layout whose root is a ConstraintLayout to typed references for two cards, six inner
 * constraint layouts, a SwitchButton and five text views. inflate builds the view tree from a
 * layout resource without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind finds each child by numeric or R-class id in a fixed order. It then either builds the
 * binding through the constructor or throws on the first id that is absent. All exposed fields are
 * final and set once in the constructor.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alimm.tanx.ui.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public final class FragmentThirdBinding implements ViewBinding {
    /**
     * The same view object that bind received, narrowed to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView bottomCard;

    @NonNull
    public final CardView bottomCard6;

    @NonNull
    public final ConstraintLayout bottomLayout1;

    @NonNull
    public final ConstraintLayout bottomLayout2;

    @NonNull
    public final ConstraintLayout bottomLayout3;

    @NonNull
    public final ConstraintLayout bottomLayout4;

    @NonNull
    public final ConstraintLayout bottomLayout5;

    @NonNull
    public final ConstraintLayout bottomLayout6;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView titleText;

    /**
     * Takes every view that bind resolved but stores only those that have a field here. Several
     * parameters share a type, so the argument order in bind must match this list exactly,
     * including titleText before textView5. A swapped pair would still compile and bind the wrong
     * view.
     */
    public FragmentThirdBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bottomCard,
            @NonNull CardView bottomCard1, @NonNull CardView bottomCard2,
            @NonNull CardView bottomCard3, @NonNull CardView bottomCard4,
            @NonNull CardView bottomCard5, @NonNull CardView bottomCard6,
            @NonNull CardView bottomCard7, @NonNull ConstraintLayout bottomLayout1,
            @NonNull ConstraintLayout bottomLayout2, @NonNull ConstraintLayout bottomLayout3,
            @NonNull ConstraintLayout bottomLayout4, @NonNull ConstraintLayout bottomLayout5,
            @NonNull ConstraintLayout bottomLayout6, @NonNull ConstraintLayout rootView1,
            @NonNull SwitchButton switchButton, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView titleText,
            @NonNull TextView textView5) {
        this.rootView = rootView;
        this.bottomCard = bottomCard;
        this.bottomCard6 = bottomCard6;
        this.bottomLayout1 = bottomLayout1;
        this.bottomLayout2 = bottomLayout2;
        this.bottomLayout3 = bottomLayout3;
        this.bottomLayout4 = bottomLayout4;
        this.bottomLayout5 = bottomLayout5;
        this.bottomLayout6 = bottomLayout6;
        this.switchButton = switchButton;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves every child under rootView and returns a new binding. It throws
     * NullPointerException naming the first id not found, so a partial binding is never returned.
     */
    @NonNull
    public static FragmentThirdBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that was not found,
        // and the message below uses it.
        int id;
        // Labeled block: a failed lookup breaks to the error path after it. The only return is
        // from inside, once the last lookup succeeds.
        missingId: {
            CardView bottomCard;
            id = 2131362049;
            // findViewById searches rootView and its descendants and yields null when no view has
            // the id.
            bottomCard = rootView.findViewById(id);
            if (bottomCard == null) {
                break missingId;
            }
            id = 2131362050;
            CardView bottomCard1 = rootView.findViewById(id);
            if (bottomCard1 == null) {
                break missingId;
            }
            // Example: if the first two cards are found but this one is not, the block exits with
            // id equal to 2131362051. That id's resource name then ends up in the exception
            // message.
            id = 2131362051;
            CardView bottomCard2 = rootView.findViewById(id);
            if (bottomCard2 == null) {
                break missingId;
            }
            id = 2131362052;
            CardView bottomCard3 = rootView.findViewById(id);
            if (bottomCard3 == null) {
                break missingId;
            }
            id = 2131362053;
            CardView bottomCard4 = rootView.findViewById(id);
            if (bottomCard4 == null) {
                break missingId;
            }
            id = 2131362054;
            CardView bottomCard5 = rootView.findViewById(id);
            if (bottomCard5 == null) {
                break missingId;
            }
            id = 2131362055;
            CardView bottomCard6 = rootView.findViewById(id);
            if (bottomCard6 == null) {
                break missingId;
            }
            id = 2131362056;
            CardView bottomCard7 = rootView.findViewById(id);
            if (bottomCard7 == null) {
                break missingId;
            }
            id = 2131362101;
            ConstraintLayout bottomLayout1 = rootView.findViewById(id);
            if (bottomLayout1 == null) {
                break missingId;
            }
            id = 2131362102;
            ConstraintLayout bottomLayout2 = rootView.findViewById(id);
            if (bottomLayout2 == null) {
                break missingId;
            }
            id = 2131362103;
            ConstraintLayout bottomLayout3 = rootView.findViewById(id);
            if (bottomLayout3 == null) {
                break missingId;
            }
            id = 2131362104;
            ConstraintLayout bottomLayout4 = rootView.findViewById(id);
            if (bottomLayout4 == null) {
                break missingId;
            }
            id = 2131362105;
            ConstraintLayout bottomLayout5 = rootView.findViewById(id);
            if (bottomLayout5 == null) {
                break missingId;
            }
            id = 2131362106;
            ConstraintLayout bottomLayout6 = rootView.findViewById(id);
            if (bottomLayout6 == null) {
                break missingId;
            }
            // The root is cast, not looked up. If rootView is not a ConstraintLayout this throws
            // ClassCastException before the switch and text views are checked, and no missing-id
            // message is produced.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = 2131364085;
            SwitchButton switchButton = rootView.findViewById(id);
            if (switchButton == null) {
                break missingId;
            }
            id = 2131364336;
            TextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }
            id = 2131364472;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }
            id = 2131364503;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }
            id = 2131364557;
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            // This id comes from the imported com.alimm.tanx.ui R class rather than from a
            // literal.
            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131364568;
            TextView textView5 = rootView.findViewById(id);
            // The test is inverted for the last lookup: a non-null result returns, while null
            // falls out of the block with id still set to this lookup.
            if (textView5 != null) {
                return new FragmentThirdBinding((ConstraintLayout) rootView, bottomCard, bottomCard1, bottomCard2, bottomCard3, bottomCard4, bottomCard5, bottomCard6, bottomCard7, bottomLayout1, bottomLayout2, bottomLayout3, bottomLayout4, bottomLayout5, bottomLayout6, rootView1, switchButton, textView1, textView2, textView3, textView4, titleText, textView5);
            }
        }
        // Reached only through a break or a null final lookup. getResourceName maps the id to its
        // resource name and throws Resources.NotFoundException if the id has none.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the string from StringDecoder.decode followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("",
                   "").concat(missingId));
    }

    @NonNull
    public static FragmentThirdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The view is added by
        // hand afterward when attachToParent is true, which needs a non-null parent or addView
        // throws NullPointerException. bind runs after the add, so a missing id throws with the
        // view already attached.
        View root = inflater.inflate(2131558571, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
