/*
 * Gives typed access to the parts of an item_practice_question card: the stem text, a radio group
 * for choices, and a text input layout with its edit text for a numeric answer. inflate produces
 * the card and passes it to bind. bind resolves the four children by ID in order and builds the
 * instance through the private constructor; if an ID does not resolve, it reports the first such
 * ID in a NullPointerException instead.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.research.physicsai.R;

public final class ItemPracticeQuestionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RadioGroup mcqOptionGroup;

  /**
   * The edit text and its enclosing layout are bound separately, each by its own ID, and both must
   * be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText numericalAnswerInput;

  @NonNull
  public final TextInputLayout numericalInputLayout;

  @NonNull
  public final TextView questionStemText;

  private ItemPracticeQuestionBinding(@NonNull MaterialCardView rootView,
      @NonNull RadioGroup mcqOptionGroup, @NonNull TextInputEditText numericalAnswerInput,
      @NonNull TextInputLayout numericalInputLayout, @NonNull TextView questionStemText) {
    this.rootView = rootView;
    this.mcqOptionGroup = mcqOptionGroup;
    this.numericalAnswerInput = numericalAnswerInput;
    this.numericalInputLayout = numericalInputLayout;
    this.questionStemText = questionStemText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the card's layout params here; attaching waits for the
    // check below, so the card, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_practice_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeQuestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order, mcqOptionGroup first; a layout that has the radio group but not
    // numericalAnswerInput breaks out with id equal to R.id.numericalAnswerInput.
    missingId: {
      id = R.id.mcqOptionGroup;
      RadioGroup mcqOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (mcqOptionGroup == null) {
        break missingId;
      }

      id = R.id.numericalAnswerInput;
      TextInputEditText numericalAnswerInput = ViewBindings.findChildViewById(rootView, id);
      if (numericalAnswerInput == null) {
        break missingId;
      }

      id = R.id.numericalInputLayout;
      TextInputLayout numericalInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (numericalInputLayout == null) {
        break missingId;
      }

      id = R.id.questionStemText;
      TextView questionStemText = ViewBindings.findChildViewById(rootView, id);
      if (questionStemText == null) {
        break missingId;
      }

      return new ItemPracticeQuestionBinding((MaterialCardView) rootView, mcqOptionGroup,
          numericalAnswerInput, numericalInputLayout, questionStemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
