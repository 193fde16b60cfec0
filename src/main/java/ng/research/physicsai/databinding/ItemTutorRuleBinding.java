/*
 * Wraps the item_tutor_rule layout, a card with a button and two text views, so callers get those
 * views as typed fields. Both inflate overloads inflate the layout and pass its root to bind, and
 * callers can also call bind on a view they have already inflated. bind finds the three children
 * in a fixed order, then either builds the binding or throws, naming the first id it could not
 * find.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.research.physicsai.R;

public final class ItemTutorRuleBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton advanceTutorRuleButton;

    @NonNull
    public final TextView tutorRuleMeta;

    @NonNull
    public final TextView tutorRuleName;

    /**
     * The constructor is private, so instances come only from bind, which sets every field to a
     * view it found under the root.
     */
    private ItemTutorRuleBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton advanceTutorRuleButton,
            @NonNull TextView tutorRuleMeta,
            @NonNull TextView tutorRuleName) {
        this.rootView = rootView;
        this.advanceTutorRuleButton = advanceTutorRuleButton;
        this.tutorRuleMeta = tutorRuleMeta;
        this.tutorRuleName = tutorRuleName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTutorRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTutorRuleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added to the parent
        // afterwards, so the attach choice is made in this method.
        View root = inflater.inflate(R.layout.item_tutor_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTutorRuleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it still holds the missing view's id. If
        // tutorRuleMeta is absent, tutorRuleName is never searched.
        missingId: {
            id = R.id.advanceTutorRuleButton;
            MaterialButton advanceTutorRuleButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (advanceTutorRuleButton == null) {
                break missingId;
            }

            id = R.id.tutorRuleMeta;
            TextView tutorRuleMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tutorRuleMeta == null) {
                break missingId;
            }

            id = R.id.tutorRuleName;
            TextView tutorRuleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tutorRuleName == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, so a root of any other type throws
            // ClassCastException here.
            return new ItemTutorRuleBinding((MaterialCardView) rootView, advanceTutorRuleButton,
                    tutorRuleMeta, tutorRuleName);
        }
        // The numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
