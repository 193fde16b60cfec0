/*
 * Gives typed references to the researcher login layout: the access code field, back and login
 * buttons, and an included error message block. inflate loads R.layout.fragment_researcher_login
 * and hands the root to bind, which finds each of the four children by id in a fixed order and
 * throws with the resource name of the first one absent.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ng.research.physicsai.R;

public final class FragmentResearcherLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText accessCodeInput;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Binding of an included error message layout, built from the view found under error_message
   * rather than the raw View.
   */
  @NonNull
  public final ComponentErrorMessageBinding errorMessage;

  @NonNull
  public final MaterialButton loginButton;

  private FragmentResearcherLoginBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText accessCodeInput, @NonNull MaterialButton backButton,
      @NonNull ComponentErrorMessageBinding errorMessage, @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.accessCodeInput = accessCodeInput;
    this.backButton = backButton;
    this.errorMessage = errorMessage;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearcherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params, and addView below attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_researcher_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order access code, back, error message, login; when the block is left
    // early, id names the lookup that failed.
    missingId: {
      id = R.id.access_code_input;
      TextInputEditText accessCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeInput == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      View errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so it is never handed a
      // missing view.
      ComponentErrorMessageBinding binding_errorMessage = ComponentErrorMessageBinding.bind(errorMessage);

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentResearcherLoginBinding((ScrollView) rootView, accessCodeInput, backButton,
          binding_errorMessage, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
