/*
 * Binds the student learn tab layout, rooted in a LinearLayout, to a RecyclerView and to an
 * included empty-state component that gets its own ComponentEmptyStateBinding. bind looks up the
 * include first, wraps it, then looks up the RecyclerView, and throws with the missing ID's name
 * if either lookup returns null.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.research.physicsai.R;

public final class FragmentStudentLearnTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentEmptyStateBinding learnEmptyState;

  @NonNull
  public final RecyclerView publishedLessonsRecycler;

  private FragmentStudentLearnTabBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentEmptyStateBinding learnEmptyState,
      @NonNull RecyclerView publishedLessonsRecycler) {
    this.rootView = rootView;
    this.learnEmptyState = learnEmptyState;
    this.publishedLessonsRecycler = publishedLessonsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentLearnTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentLearnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because the view is inflated
    // detached first.
    View root = inflater.inflate(R.layout.fragment_student_learn_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentLearnTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.learnEmptyState;
      View learnEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (learnEmptyState == null) {
        break missingId;
      }
      // The included view is bound by ComponentEmptyStateBinding.bind before the recycler lookup,
      // so any exception it throws surfaces ahead of a missing publishedLessonsRecycler.
      ComponentEmptyStateBinding binding_learnEmptyState = ComponentEmptyStateBinding.bind(learnEmptyState);

      id = R.id.publishedLessonsRecycler;
      RecyclerView publishedLessonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (publishedLessonsRecycler == null) {
        break missingId;
      }

      // The binding keeps the nested binding rather than the raw included view; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentStudentLearnTabBinding((LinearLayout) rootView, binding_learnEmptyState,
          publishedLessonsRecycler);
    }
    // id still holds whichever lookup returned null, so the message names learnEmptyState or
    // publishedLessonsRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
