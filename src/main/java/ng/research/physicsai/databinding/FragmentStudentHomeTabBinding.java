/*
 * Binds the student home tab layout, rooted in a ScrollView, to a greeting, five summary text
 * views and four buttons. inflate produces the view tree and hands it to bind, which resolves all
 * ten children by ID in field order. The first one not found aborts with a NullPointerException
 * naming its resource, so a binding exists only with every reference set.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.research.physicsai.R;

/**
 * Immutable holder: the root and the ten views are final and set once by the private constructor.
 */
public final class FragmentStudentHomeTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextView homeAssessmentsText;

  @NonNull
  public final TextView homeAssignmentsText;

  @NonNull
  public final TextView homeNextLessonText;

  @NonNull
  public final TextView homePracticeSummaryText;

  @NonNull
  public final TextView homeSelfEfficacyText;

  @NonNull
  public final MaterialButton openAssessmentsButton;

  @NonNull
  public final MaterialButton openLearnButton;

  @NonNull
  public final MaterialButton openPracticeButton;

  @NonNull
  public final MaterialButton openSelfEfficacyButton;

  private FragmentStudentHomeTabBinding(@NonNull ScrollView rootView, @NonNull TextView greeting,
      @NonNull TextView homeAssessmentsText, @NonNull TextView homeAssignmentsText,
      @NonNull TextView homeNextLessonText, @NonNull TextView homePracticeSummaryText,
      @NonNull TextView homeSelfEfficacyText, @NonNull MaterialButton openAssessmentsButton,
      @NonNull MaterialButton openLearnButton, @NonNull MaterialButton openPracticeButton,
      @NonNull MaterialButton openSelfEfficacyButton) {
    this.rootView = rootView;
    this.greeting = greeting;
    this.homeAssessmentsText = homeAssessmentsText;
    this.homeAssignmentsText = homeAssignmentsText;
    this.homeNextLessonText = homeNextLessonText;
    this.homePracticeSummaryText = homePracticeSummaryText;
    this.homeSelfEfficacyText = homeSelfEfficacyText;
    this.openAssessmentsButton = openAssessmentsButton;
    this.openLearnButton = openLearnButton;
    this.openPracticeButton = openPracticeButton;
    this.openSelfEfficacyButton = openSelfEfficacyButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that inflate created or that was passed to bind; this is the view a
    // caller attaches after inflating without a parent.
    return rootView;
  }

  @NonNull
  public static FragmentStudentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; when attachToParent is true the view is added
    // next, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_student_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure throws while the root may already be a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStudentHomeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup, so after a break id names the failing view. With
    // greeting and homeAssessmentsText present but homeAssignmentsText absent, the exception names
    // homeAssignmentsText and the seven later views are skipped.
    missingId: {
      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.homeAssessmentsText;
      TextView homeAssessmentsText = ViewBindings.findChildViewById(rootView, id);
      if (homeAssessmentsText == null) {
        break missingId;
      }

      id = R.id.homeAssignmentsText;
      TextView homeAssignmentsText = ViewBindings.findChildViewById(rootView, id);
      if (homeAssignmentsText == null) {
        break missingId;
      }

      id = R.id.homeNextLessonText;
      TextView homeNextLessonText = ViewBindings.findChildViewById(rootView, id);
      if (homeNextLessonText == null) {
        break missingId;
      }

      id = R.id.homePracticeSummaryText;
      TextView homePracticeSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (homePracticeSummaryText == null) {
        break missingId;
      }

      id = R.id.homeSelfEfficacyText;
      TextView homeSelfEfficacyText = ViewBindings.findChildViewById(rootView, id);
      if (homeSelfEfficacyText == null) {
        break missingId;
      }

      id = R.id.openAssessmentsButton;
      MaterialButton openAssessmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (openAssessmentsButton == null) {
        break missingId;
      }

      id = R.id.openLearnButton;
      MaterialButton openLearnButton = ViewBindings.findChildViewById(rootView, id);
      if (openLearnButton == null) {
        break missingId;
      }

      id = R.id.openPracticeButton;
      MaterialButton openPracticeButton = ViewBindings.findChildViewById(rootView, id);
      if (openPracticeButton == null) {
        break missingId;
      }

      id = R.id.openSelfEfficacyButton;
      MaterialButton openSelfEfficacyButton = ViewBindings.findChildViewById(rootView, id);
      if (openSelfEfficacyButton == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with another root type throws
      // ClassCastException at this point.
      return new FragmentStudentHomeTabBinding((ScrollView) rootView, greeting, homeAssessmentsText,
          homeAssignmentsText, homeNextLessonText, homePracticeSummaryText, homeSelfEfficacyText,
          openAssessmentsButton, openLearnButton, openPracticeButton, openSelfEfficacyButton);
    }
    // Only a break reaches this line; the resource name lets the message say which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
