/*
 * Wraps one card of the item_assessment_instrument layout and exposes its advance button and its
 * name and meta text views as final fields. inflate creates the card and forwards it to bind. bind
 * looks up each child by ID and either returns a complete instance or throws a
 * NullPointerException naming the first ID it could not find, so a returned binding never holds a
 * null field.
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

public final class ItemAssessmentInstrumentBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so bind's cast fails with a ClassCastException if handed any other
   * view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton advanceAssessmentButton;

  @NonNull
  public final TextView assessmentInstrumentMeta;

  @NonNull
  public final TextView assessmentInstrumentName;

  private ItemAssessmentInstrumentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton advanceAssessmentButton,
      @NonNull TextView assessmentInstrumentMeta,
      @NonNull TextView assessmentInstrumentName) {
    this.rootView = rootView;
    this.advanceAssessmentButton = advanceAssessmentButton;
    this.assessmentInstrumentMeta = assessmentInstrumentMeta;
    this.assessmentInstrumentName = assessmentInstrumentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the card from it, while false
    // keeps the returned view the card itself rather than the parent.
    View root = inflater.inflate(R.layout.item_assessment_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentInstrumentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any lookup that returns null breaks out here with id still set to that view's ID; for
    // example, a missing assessmentInstrumentMeta leaves id as R.id.assessmentInstrumentMeta, and
    // the check for assessmentInstrumentName never runs.
    missingId: {
      id = R.id.advanceAssessmentButton;
      MaterialButton advanceAssessmentButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceAssessmentButton == null) {
        break missingId;
      }

      id = R.id.assessmentInstrumentMeta;
      TextView assessmentInstrumentMeta = ViewBindings.findChildViewById(rootView, id);
      if (assessmentInstrumentMeta == null) {
        break missingId;
      }

      id = R.id.assessmentInstrumentName;
      TextView assessmentInstrumentName = ViewBindings.findChildViewById(rootView, id);
      if (assessmentInstrumentName == null) {
        break missingId;
      }

      return new ItemAssessmentInstrumentBinding((MaterialCardView) rootView,
          advanceAssessmentButton, assessmentInstrumentMeta, assessmentInstrumentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
