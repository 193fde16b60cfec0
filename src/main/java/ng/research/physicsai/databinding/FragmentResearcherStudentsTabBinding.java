/*
 * Turns the researcher students tab layout into a set of typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up five required children by
 * ID in a fixed order and either returns a binding holding them all or throws, naming the first ID
 * it could not find. The constructor is private, so every instance holds a full set of non-null
 * views.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ng.research.physicsai.R;

public final class FragmentResearcherStudentsTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton generateRangeButton;

  @NonNull
  public final MaterialButton generateSingleButton;

  @NonNull
  public final TextInputEditText studentSearchInput;

  @NonNull
  public final RecyclerView studentsRecycler;

  @NonNull
  public final TextView studentsStatusText;

  private FragmentResearcherStudentsTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton generateRangeButton, @NonNull MaterialButton generateSingleButton,
      @NonNull TextInputEditText studentSearchInput, @NonNull RecyclerView studentsRecycler,
      @NonNull TextView studentsStatusText) {
    this.rootView = rootView;
    this.generateRangeButton = generateRangeButton;
    this.generateSingleButton = generateSingleButton;
    this.studentSearchInput = studentSearchInput;
    this.studentsRecycler = studentsRecycler;
    this.studentsStatusText = studentsStatusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearcherStudentsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached, so the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherStudentsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attaching happens in
    // the next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_researcher_students_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherStudentsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view: if
    // generateRangeButton is found but generateSingleButton is not, the message names
    // generateSingleButton.
    missingId: {
      id = R.id.generateRangeButton;
      MaterialButton generateRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (generateRangeButton == null) {
        break missingId;
      }

      id = R.id.generateSingleButton;
      MaterialButton generateSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (generateSingleButton == null) {
        break missingId;
      }

      id = R.id.studentSearchInput;
      TextInputEditText studentSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (studentSearchInput == null) {
        break missingId;
      }

      id = R.id.studentsRecycler;
      RecyclerView studentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (studentsRecycler == null) {
        break missingId;
      }

      id = R.id.studentsStatusText;
      TextView studentsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (studentsStatusText == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws ClassCastException.
      return new FragmentResearcherStudentsTabBinding((CoordinatorLayout) rootView,
          generateRangeButton, generateSingleButton, studentSearchInput, studentsRecycler,
          studentsStatusText);
    }
    // Reached only through a break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
