/*
 * Binds the student assessment list layout, whose root is a ScrollView, to an empty-state text
 * view and a RecyclerView. inflate creates the tree and delegates to bind, which requires both
 * children and throws a NullPointerException naming the missing ID when either is absent.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.research.physicsai.R;

public final class FragmentStudentAssessmentListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView assessmentListEmptyText;

  @NonNull
  public final RecyclerView assessmentListRecycler;

  private FragmentStudentAssessmentListBinding(@NonNull ScrollView rootView,
      @NonNull TextView assessmentListEmptyText, @NonNull RecyclerView assessmentListRecycler) {
    this.rootView = rootView;
    this.assessmentListEmptyText = assessmentListEmptyText;
    this.assessmentListRecycler = assessmentListRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentAssessmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentAssessmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is inflated detached and
    // then added to it by hand.
    View root = inflater.inflate(R.layout.fragment_student_assessment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentAssessmentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so if both views were missing the message names
    // assessmentListEmptyText, the first one tried.
    missingId: {
      id = R.id.assessmentListEmptyText;
      TextView assessmentListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (assessmentListEmptyText == null) {
        break missingId;
      }

      id = R.id.assessmentListRecycler;
      RecyclerView assessmentListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assessmentListRecycler == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException rather than the
      // missing-view error.
      return new FragmentStudentAssessmentListBinding((ScrollView) rootView,
          assessmentListEmptyText, assessmentListRecycler);
    }
    // getResourceName gives the package:type/name form of the ID, which names the absent view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
