/*
 * Gives typed access to the hint button and the two text views of fragment_student_tutor_tab,
 * under a ScrollView root. Callers either inflate a new tree or bind an existing view. bind
 * resolves the three children by ID in a fixed order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException naming the first one missing.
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

public final class FragmentStudentTutorTabBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so bind must get the layout's ScrollView root, not a child
   * or a wrapper.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton requestHintButton;

  @NonNull
  public final TextView tutorMasteryText;

  @NonNull
  public final TextView tutorResponseText;

  private FragmentStudentTutorTabBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton requestHintButton, @NonNull TextView tutorMasteryText,
      @NonNull TextView tutorResponseText) {
    this.rootView = rootView;
    this.requestHintButton = requestHintButton;
    this.tutorMasteryText = tutorMasteryText;
    this.tutorResponseText = tutorResponseText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentTutorTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params declared on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentTutorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_student_tutor_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentTutorTabBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run button, mastery text, response text; if the first two resolve but
    // tutorResponseText does not, id still holds R.id.tutorResponseText when the block is left.
    missingId: {
      id = R.id.requestHintButton;
      MaterialButton requestHintButton = ViewBindings.findChildViewById(rootView, id);
      if (requestHintButton == null) {
        break missingId;
      }

      id = R.id.tutorMasteryText;
      TextView tutorMasteryText = ViewBindings.findChildViewById(rootView, id);
      if (tutorMasteryText == null) {
        break missingId;
      }

      id = R.id.tutorResponseText;
      TextView tutorResponseText = ViewBindings.findChildViewById(rootView, id);
      if (tutorResponseText == null) {
        break missingId;
      }

      return new FragmentStudentTutorTabBinding((ScrollView) rootView, requestHintButton,
          tutorMasteryText, tutorResponseText);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
