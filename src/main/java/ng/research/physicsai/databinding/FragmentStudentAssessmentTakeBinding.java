/*
 * Binds the student assessment-taking layout, rooted in a ScrollView, to eleven required views:
 * title, empty, feedback and banner texts, the questions list, a calibration panel, two
 * calibration inputs, a calibration status text, and save and submit buttons. inflate builds the
 * tree and delegates to bind. bind checks each child in field order and throws on the first absent
 * one, so a returned binding always has every field set. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ng.research.physicsai.R;

public final class FragmentStudentAssessmentTakeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView assessmentEmptyText;

  @NonNull
  public final TextView assessmentFeedbackText;

  @NonNull
  public final TextView assessmentIntegrityBanner;

  @NonNull
  public final RecyclerView assessmentQuestionsRecycler;

  @NonNull
  public final TextView assessmentTitleText;

  @NonNull
  public final TextInputEditText calibrationConfidenceInput;

  /**
   * Held as a LinearLayout; if the view with this ID has another type, bind fails with
   * ClassCastException at the lookup assignment.
   */
  @NonNull
  public final LinearLayout calibrationPanel;

  @NonNull
  public final TextInputEditText calibrationPredictionInput;

  @NonNull
  public final TextView calibrationStatusText;

  @NonNull
  public final MaterialButton saveCalibrationButton;

  @NonNull
  public final MaterialButton submitAssessmentButton;

  /**
   * Private, so the only way to get an instance is bind, and only after every lookup has
   * succeeded.
   */
  private FragmentStudentAssessmentTakeBinding(@NonNull ScrollView rootView,
      @NonNull TextView assessmentEmptyText, @NonNull TextView assessmentFeedbackText,
      @NonNull TextView assessmentIntegrityBanner,
      @NonNull RecyclerView assessmentQuestionsRecycler, @NonNull TextView assessmentTitleText,
      @NonNull TextInputEditText calibrationConfidenceInput,
      @NonNull LinearLayout calibrationPanel,
      @NonNull TextInputEditText calibrationPredictionInput,
      @NonNull TextView calibrationStatusText, @NonNull MaterialButton saveCalibrationButton,
      @NonNull MaterialButton submitAssessmentButton) {
    this.rootView = rootView;
    this.assessmentEmptyText = assessmentEmptyText;
    this.assessmentFeedbackText = assessmentFeedbackText;
    this.assessmentIntegrityBanner = assessmentIntegrityBanner;
    this.assessmentQuestionsRecycler = assessmentQuestionsRecycler;
    this.assessmentTitleText = assessmentTitleText;
    this.calibrationConfidenceInput = calibrationConfidenceInput;
    this.calibrationPanel = calibrationPanel;
    this.calibrationPredictionInput = calibrationPredictionInput;
    this.calibrationStatusText = calibrationStatusText;
    this.saveCalibrationButton = saveCalibrationButton;
    this.submitAssessmentButton = submitAssessmentButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentAssessmentTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view tree is created detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentAssessmentTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_student_assessment_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails here after the root
    // may already be a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStudentAssessmentTakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, so a break leaves id on the first absent view.
    // With the first five found and calibrationConfidenceInput missing, the error names
    // calibrationConfidenceInput and the remaining five are never looked up.
    missingId: {
      id = R.id.assessmentEmptyText;
      TextView assessmentEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentEmptyText == null) {
        break missingId;
      }

      id = R.id.assessmentFeedbackText;
      TextView assessmentFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentFeedbackText == null) {
        break missingId;
      }

      id = R.id.assessmentIntegrityBanner;
      TextView assessmentIntegrityBanner = ViewBindings.findChildViewById(rootView, id);
      if (assessmentIntegrityBanner == null) {
        break missingId;
      }

      id = R.id.assessmentQuestionsRecycler;
      RecyclerView assessmentQuestionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assessmentQuestionsRecycler == null) {
        break missingId;
      }

      id = R.id.assessmentTitleText;
      TextView assessmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitleText == null) {
        break missingId;
      }

      id = R.id.calibrationConfidenceInput;
      TextInputEditText calibrationConfidenceInput = ViewBindings.findChildViewById(rootView, id);
      if (calibrationConfidenceInput == null) {
        break missingId;
      }

      id = R.id.calibrationPanel;
      LinearLayout calibrationPanel = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPanel == null) {
        break missingId;
      }

      id = R.id.calibrationPredictionInput;
      TextInputEditText calibrationPredictionInput = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPredictionInput == null) {
        break missingId;
      }

      id = R.id.calibrationStatusText;
      TextView calibrationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationStatusText == null) {
        break missingId;
      }

      id = R.id.saveCalibrationButton;
      MaterialButton saveCalibrationButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCalibrationButton == null) {
        break missingId;
      }

      id = R.id.submitAssessmentButton;
      MaterialButton submitAssessmentButton = ViewBindings.findChildViewById(rootView, id);
      if (submitAssessmentButton == null) {
        break missingId;
      }

      // All eleven references are passed in constructor parameter order; the root is cast to
      // ScrollView, which throws ClassCastException for any other root type.
      return new FragmentStudentAssessmentTakeBinding((ScrollView) rootView, assessmentEmptyText,
          assessmentFeedbackText, assessmentIntegrityBanner, assessmentQuestionsRecycler,
          assessmentTitleText, calibrationConfidenceInput, calibrationPanel,
          calibrationPredictionInput, calibrationStatusText, saveCalibrationButton,
          submitAssessmentButton);
    }
    // Reached only after a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
