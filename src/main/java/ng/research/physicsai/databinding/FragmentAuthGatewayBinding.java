/*
 * Ties fragment_auth_gateway, whose root is a ScrollView, to the app name and welcome texts and
 * three buttons. inflate builds the tree, attaches it only when asked and hands it to bind. bind
 * checks the five child ids in a fixed order and throws, naming the first one missing. Layout ids
 * in snake_case, such as open_student_login, become camelCase fields, while openStudentRestore is
 * camelCase in the layout too.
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
 * Holds fragment_auth_gateway: the branding title and welcome, and the buttons to the two logins
 * and the restore dialog.
 */
public final class FragmentAuthGatewayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialButton openResearcherLogin;

  @NonNull
  public final MaterialButton openStudentLogin;

  @NonNull
  public final MaterialButton openStudentRestore;

  @NonNull
  public final TextView welcomeMessage;

  private FragmentAuthGatewayBinding(@NonNull ScrollView rootView, @NonNull TextView appName,
      @NonNull MaterialButton openResearcherLogin, @NonNull MaterialButton openStudentLogin,
      @NonNull MaterialButton openStudentRestore, @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.appName = appName;
    this.openResearcherLogin = openResearcherLogin;
    this.openStudentLogin = openStudentLogin;
    this.openStudentRestore = openStudentRestore;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the LayoutParams without adding the view; the add
    // happens below only on request.
    View root = inflater.inflate(R.layout.fragment_auth_gateway, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthGatewayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first absent view, and id then still holds that view's id.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.open_researcher_login;
      MaterialButton openResearcherLogin = ViewBindings.findChildViewById(rootView, id);
      if (openResearcherLogin == null) {
        break missingId;
      }

      id = R.id.open_student_login;
      MaterialButton openStudentLogin = ViewBindings.findChildViewById(rootView, id);
      if (openStudentLogin == null) {
        break missingId;
      }

      id = R.id.openStudentRestore;
      MaterialButton openStudentRestore = ViewBindings.findChildViewById(rootView, id);
      if (openStudentRestore == null) {
        break missingId;
      }

      // StartApp also looks up welcome_message directly by id to wait for the welcome text, so
      // that test depends on this id.
      id = R.id.welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ScrollView.
      return new FragmentAuthGatewayBinding((ScrollView) rootView, appName, openResearcherLogin,
          openStudentLogin, openStudentRestore, welcomeMessage);
    }
    // The message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
