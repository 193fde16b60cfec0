/*
 * Binds the student login layout to typed public fields: a ScrollView holding two text views, back
 * and login buttons, user id and password inputs, and an included error-message component. Both
 * inflate overloads end in bind. bind finds each child by id in a fixed order and throws with the
 * resource name of the first one missing. The error-message view is not stored directly: it is
 * handed to ComponentErrorMessageBinding.bind, and that nested binding becomes the field.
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

public final class FragmentStudentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Holds a nested binding built from the view with id error_message, so its children are reached
   * through this object rather than through a View field.
   */
  @NonNull
  public final ComponentErrorMessageBinding errorMessage;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText userIdInput;

  @NonNull
  public final TextView welcomeMessage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentStudentLoginBinding(@NonNull ScrollView rootView, @NonNull TextView appName,
      @NonNull MaterialButton backButton, @NonNull ComponentErrorMessageBinding errorMessage,
      @NonNull MaterialButton loginButton, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputEditText userIdInput, @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.appName = appName;
    this.backButton = backButton;
    this.errorMessage = errorMessage;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.userIdInput = userIdInput;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params; the
    // caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's root, then
    // attaches manually. A true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_student_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. If password_input is missing, the message names it, and
    // user_id_input and welcome_message are never searched.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      // Looked up as a plain View because it is passed to another binding's bind rather than
      // stored.
      View errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it raises leaves this method before
      // login_button and the later ids are checked.
      ComponentErrorMessageBinding binding_errorMessage = ComponentErrorMessageBinding.bind(errorMessage);

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.user_id_input;
      TextInputEditText userIdInput = ViewBindings.findChildViewById(rootView, id);
      if (userIdInput == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; otherwise a ClassCastException is
      // thrown here.
      return new FragmentStudentLoginBinding((ScrollView) rootView, appName, backButton,
          binding_errorMessage, loginButton, passwordInput, userIdInput, welcomeMessage);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
