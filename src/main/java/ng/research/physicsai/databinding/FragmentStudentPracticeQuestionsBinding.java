/*
 * Binds the practice-questions layout to typed fields: a LinearLayout root with three text views,
 * a RecyclerView for the questions and a submit button. Both inflate overloads inflate the layout
 * and call bind. bind looks up every child by id in order and throws a NullPointerException naming
 * the first id it cannot find. Nothing here sets an adapter, a layout manager or click listeners;
 * the binding only hands out the views for a caller to configure.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.research.physicsai.R;

public final class FragmentStudentPracticeQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView practiceAssignmentText;

  @NonNull
  public final TextView practiceEmptyText;

  @NonNull
  public final TextView practiceFeedbackText;

  /**
   * Returned as found, with no adapter or layout manager attached; the caller must supply both
   * before items can show.
   */
  @NonNull
  public final RecyclerView practiceQuestionsRecycler;

  @NonNull
  public final MaterialButton submitPracticeButton;

  /**
   * Private, so every instance has all five children present.
   */
  private FragmentStudentPracticeQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView practiceAssignmentText, @NonNull TextView practiceEmptyText,
      @NonNull TextView practiceFeedbackText, @NonNull RecyclerView practiceQuestionsRecycler,
      @NonNull MaterialButton submitPracticeButton) {
    this.rootView = rootView;
    this.practiceAssignmentText = practiceAssignmentText;
    this.practiceEmptyText = practiceEmptyText;
    this.practiceFeedbackText = practiceFeedbackText;
    this.practiceQuestionsRecycler = practiceQuestionsRecycler;
    this.submitPracticeButton = submitPracticeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentPracticeQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are ignored and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentPracticeQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root and not the parent, then adds it
    // manually. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_practice_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentPracticeQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups end at the first missing view. If practiceFeedbackText is absent, id stays
    // R.id.practiceFeedbackText, and the recycler and the submit button are not searched.
    missingId: {
      id = R.id.practiceAssignmentText;
      TextView practiceAssignmentText = ViewBindings.findChildViewById(rootView, id);
      if (practiceAssignmentText == null) {
        break missingId;
      }

      id = R.id.practiceEmptyText;
      TextView practiceEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (practiceEmptyText == null) {
        break missingId;
      }

      id = R.id.practiceFeedbackText;
      TextView practiceFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (practiceFeedbackText == null) {
        break missingId;
      }

      id = R.id.practiceQuestionsRecycler;
      RecyclerView practiceQuestionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (practiceQuestionsRecycler == null) {
        break missingId;
      }

      id = R.id.submitPracticeButton;
      MaterialButton submitPracticeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPracticeButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws a ClassCastException
      // here.
      return new FragmentStudentPracticeQuestionsBinding((LinearLayout) rootView,
          practiceAssignmentText, practiceEmptyText, practiceFeedbackText, practiceQuestionsRecycler,
          submitPracticeButton);
    }
    // Converts the id left by the break into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
