/*
 * Exposes the title and meta text views and the open button of one item_assessment_row card.
 * Creation flows through bind, whether from a fresh inflate or an existing view. bind calls the
 * private constructor only after all three children resolve; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemAssessmentRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView assessmentRowMeta;

  @NonNull
  public final TextView assessmentRowTitle;

  @NonNull
  public final MaterialButton openAssessmentButton;

  private ItemAssessmentRowBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView assessmentRowMeta, @NonNull TextView assessmentRowTitle,
      @NonNull MaterialButton openAssessmentButton) {
    this.rootView = rootView;
    this.assessmentRowMeta = assessmentRowMeta;
    this.assessmentRowTitle = assessmentRowTitle;
    this.openAssessmentButton = openAssessmentButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the layout params declared on the card in the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assessment_row, parent, false);
    // Adds the card to the parent only after inflation, and requires parent to be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order is meta, title, button; if only openAssessmentButton is absent, both text
    // views are found first and the break leaves id at R.id.openAssessmentButton.
    missingId: {
      id = R.id.assessmentRowMeta;
      TextView assessmentRowMeta = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRowMeta == null) {
        break missingId;
      }

      id = R.id.assessmentRowTitle;
      TextView assessmentRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRowTitle == null) {
        break missingId;
      }

      id = R.id.openAssessmentButton;
      MaterialButton openAssessmentButton = ViewBindings.findChildViewById(rootView, id);
      if (openAssessmentButton == null) {
        break missingId;
      }

      return new ItemAssessmentRowBinding((MaterialCardView) rootView, assessmentRowMeta,
          assessmentRowTitle, openAssessmentButton);
    }
    // getResourceName gives the package:type/entry form of id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
