/*
 * Ties fragment_researcher_dashboard_tab, a ScrollView, to sixteen required TextViews: a title, a
 * subtitle, a hint and thirteen figures. inflate builds the tree, attaches it to the parent only
 * on request and passes the root to bind. bind resolves every id in alphabetical order of the
 * field names. It either returns a binding holding all sixteen views or throws, naming the first
 * id it could not find.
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

import ng.research.physicsai.R;

/**
 * Holds fragment_researcher_dashboard_tab: one TextView per dashboard figure, plus the title,
 * subtitle and hint.
 */
public final class FragmentResearcherDashboardTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each view field is final and assigned once in the constructor, so a view swapped into the
   * hierarchy after bind is not seen through the binding.
   */
  @NonNull
  public final TextView approvedTimeOnTask;

  @NonNull
  public final TextView assessmentSubmissionCount;

  @NonNull
  public final TextView auditLogCount;

  @NonNull
  public final TextView calibrationCompletionCount;

  @NonNull
  public final TextView dashboardHint;

  @NonNull
  public final TextView dashboardSubtitle;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final TextView exposureEventCount;

  @NonNull
  public final TextView lessonOpenCount;

  @NonNull
  public final TextView practiceSubmissionCount;

  @NonNull
  public final TextView studentActiveCount;

  @NonNull
  public final TextView studentDisabledCount;

  @NonNull
  public final TextView studentTotalCount;

  @NonNull
  public final TextView successfulLoginCount;

  @NonNull
  public final TextView tutorInteractionCount;

  /**
   * Private, so instances come only from bind. All sixteen TextView parameters share one type, so
   * two swapped arguments still compile and wire each field to the other's view; the order here
   * must match the call in bind.
   */
  private FragmentResearcherDashboardTabBinding(@NonNull ScrollView rootView,
      @NonNull TextView approvedTimeOnTask, @NonNull TextView assessmentSubmissionCount,
      @NonNull TextView auditLogCount, @NonNull TextView calibrationCompletionCount,
      @NonNull TextView dashboardHint, @NonNull TextView dashboardSubtitle,
      @NonNull TextView dashboardTitle, @NonNull TextView deviceCount,
      @NonNull TextView exposureEventCount, @NonNull TextView lessonOpenCount,
      @NonNull TextView practiceSubmissionCount, @NonNull TextView studentActiveCount,
      @NonNull TextView studentDisabledCount, @NonNull TextView studentTotalCount,
      @NonNull TextView successfulLoginCount, @NonNull TextView tutorInteractionCount) {
    this.rootView = rootView;
    this.approvedTimeOnTask = approvedTimeOnTask;
    this.assessmentSubmissionCount = assessmentSubmissionCount;
    this.auditLogCount = auditLogCount;
    this.calibrationCompletionCount = calibrationCompletionCount;
    this.dashboardHint = dashboardHint;
    this.dashboardSubtitle = dashboardSubtitle;
    this.dashboardTitle = dashboardTitle;
    this.deviceCount = deviceCount;
    this.exposureEventCount = exposureEventCount;
    this.lessonOpenCount = lessonOpenCount;
    this.practiceSubmissionCount = practiceSubmissionCount;
    this.studentActiveCount = studentActiveCount;
    this.studentDisabledCount = studentDisabledCount;
    this.studentTotalCount = studentTotalCount;
    this.successfulLoginCount = successfulLoginCount;
    this.tutorInteractionCount = tutorInteractionCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearcherDashboardTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherDashboardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view; the parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_researcher_dashboard_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherDashboardTabBinding bind(@NonNull View rootView) {
    // id holds the id currently being searched for, so after a break it names the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // a match on the ScrollView's own id does not count.
      id = R.id.approvedTimeOnTask;
      TextView approvedTimeOnTask = ViewBindings.findChildViewById(rootView, id);
      if (approvedTimeOnTask == null) {
        break missingId;
      }

      id = R.id.assessmentSubmissionCount;
      TextView assessmentSubmissionCount = ViewBindings.findChildViewById(rootView, id);
      if (assessmentSubmissionCount == null) {
        break missingId;
      }

      id = R.id.auditLogCount;
      TextView auditLogCount = ViewBindings.findChildViewById(rootView, id);
      if (auditLogCount == null) {
        break missingId;
      }

      id = R.id.calibrationCompletionCount;
      TextView calibrationCompletionCount = ViewBindings.findChildViewById(rootView, id);
      if (calibrationCompletionCount == null) {
        break missingId;
      }

      // Lookups follow the fields' alphabetical order. If both dashboardHint and deviceCount were
      // missing, the message would name dashboardHint, because the break happens at the first
      // failure.
      id = R.id.dashboardHint;
      TextView dashboardHint = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHint == null) {
        break missingId;
      }

      id = R.id.dashboardSubtitle;
      TextView dashboardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSubtitle == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      // The order is by name, which need not match the order of these views in the layout.
      id = R.id.deviceCount;
      TextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.exposureEventCount;
      TextView exposureEventCount = ViewBindings.findChildViewById(rootView, id);
      if (exposureEventCount == null) {
        break missingId;
      }

      id = R.id.lessonOpenCount;
      TextView lessonOpenCount = ViewBindings.findChildViewById(rootView, id);
      if (lessonOpenCount == null) {
        break missingId;
      }

      id = R.id.practiceSubmissionCount;
      TextView practiceSubmissionCount = ViewBindings.findChildViewById(rootView, id);
      if (practiceSubmissionCount == null) {
        break missingId;
      }

      // studentActiveCount, studentDisabledCount and studentTotalCount are three separate required
      // views; the binding derives none from the others.
      id = R.id.studentActiveCount;
      TextView studentActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (studentActiveCount == null) {
        break missingId;
      }

      id = R.id.studentDisabledCount;
      TextView studentDisabledCount = ViewBindings.findChildViewById(rootView, id);
      if (studentDisabledCount == null) {
        break missingId;
      }

      id = R.id.studentTotalCount;
      TextView studentTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (studentTotalCount == null) {
        break missingId;
      }

      id = R.id.successfulLoginCount;
      TextView successfulLoginCount = ViewBindings.findChildViewById(rootView, id);
      if (successfulLoginCount == null) {
        break missingId;
      }

      id = R.id.tutorInteractionCount;
      TextView tutorInteractionCount = ViewBindings.findChildViewById(rootView, id);
      if (tutorInteractionCount == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so no binding is ever built with a missing
      // view; the root cast throws ClassCastException if the layout root is not a ScrollView.
      return new FragmentResearcherDashboardTabBinding((ScrollView) rootView, approvedTimeOnTask,
          assessmentSubmissionCount, auditLogCount, calibrationCompletionCount, dashboardHint,
          dashboardSubtitle, dashboardTitle, deviceCount, exposureEventCount, lessonOpenCount,
          practiceSubmissionCount, studentActiveCount, studentDisabledCount, studentTotalCount,
          successfulLoginCount, tutorInteractionCount);
    }
    // getResourceName renders the numeric id as its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
