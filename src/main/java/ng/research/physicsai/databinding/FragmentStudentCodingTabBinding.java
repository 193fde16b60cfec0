/*
 * Binds the student coding tab layout, rooted in a ScrollView, to two text inputs, an output text,
 * a status text and a run button. inflate builds the view tree and passes it to bind. bind finds
 * the five children by ID and returns a binding only when all of them exist; otherwise it throws
 * with the name of the first missing one.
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
import com.google.android.material.textfield.TextInputEditText;

import ng.research.physicsai.R;

public final class FragmentStudentCodingTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText codingCommandInput;

  @NonNull
  public final TextInputEditText codingContentIdInput;

  @NonNull
  public final TextView codingOutputText;

  @NonNull
  public final TextView codingStatusText;

  @NonNull
  public final MaterialButton runCodingCommandButton;

  private FragmentStudentCodingTabBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText codingCommandInput,
      @NonNull TextInputEditText codingContentIdInput, @NonNull TextView codingOutputText,
      @NonNull TextView codingStatusText, @NonNull MaterialButton runCodingCommandButton) {
    this.rootView = rootView;
    this.codingCommandInput = codingCommandInput;
    this.codingContentIdInput = codingContentIdInput;
    this.codingOutputText = codingOutputText;
    this.codingStatusText = codingStatusText;
    this.runCodingCommandButton = runCodingCommandButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentCodingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentCodingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_student_coding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentCodingTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's ID. For instance, a missing codingOutputText leaves id as
    // R.id.codingOutputText, and codingStatusText and runCodingCommandButton are never searched.
    missingId: {
      id = R.id.codingCommandInput;
      TextInputEditText codingCommandInput = ViewBindings.findChildViewById(rootView, id);
      if (codingCommandInput == null) {
        break missingId;
      }

      id = R.id.codingContentIdInput;
      TextInputEditText codingContentIdInput = ViewBindings.findChildViewById(rootView, id);
      if (codingContentIdInput == null) {
        break missingId;
      }

      id = R.id.codingOutputText;
      TextView codingOutputText = ViewBindings.findChildViewById(rootView, id);
      if (codingOutputText == null) {
        break missingId;
      }

      id = R.id.codingStatusText;
      TextView codingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (codingStatusText == null) {
        break missingId;
      }

      id = R.id.runCodingCommandButton;
      MaterialButton runCodingCommandButton = ViewBindings.findChildViewById(rootView, id);
      if (runCodingCommandButton == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root type throws ClassCastException instead
      // of returning.
      return new FragmentStudentCodingTabBinding((ScrollView) rootView, codingCommandInput,
          codingContentIdInput, codingOutputText, codingStatusText, runCodingCommandButton);
    }
    // Converts the numeric ID to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
