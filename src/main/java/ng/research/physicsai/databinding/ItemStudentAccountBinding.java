/*
 * Exposes the user ID and status text views and the reset-password and toggle-active buttons of
 * one item_student_account card. Either inflate overload builds the card and hands it to bind.
 * bind resolves the four children by ID and calls the private constructor only if all are found;
 * otherwise a NullPointerException names the first missing ID. The fields are final, so one
 * binding stays tied to one card.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.research.physicsai.R;

public final class ItemStudentAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final TextView studentStatus;

  @NonNull
  public final TextView studentUserId;

  /**
   * Like the other three fields, set once in the constructor and never null once bind returns.
   */
  @NonNull
  public final MaterialButton toggleActiveButton;

  private ItemStudentAccountBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton resetPasswordButton, @NonNull TextView studentStatus,
      @NonNull TextView studentUserId, @NonNull MaterialButton toggleActiveButton) {
    this.rootView = rootView;
    this.resetPasswordButton = resetPasswordButton;
    this.studentStatus = studentStatus;
    this.studentUserId = studentUserId;
    this.toggleActiveButton = toggleActiveButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build the card's layout params; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.item_student_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The order is reset button, status, user ID, toggle button; if both buttons are missing,
    // resetPasswordButton is reported and toggleActiveButton is never looked up.
    missingId: {
      id = R.id.resetPasswordButton;
      MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.studentStatus;
      TextView studentStatus = ViewBindings.findChildViewById(rootView, id);
      if (studentStatus == null) {
        break missingId;
      }

      id = R.id.studentUserId;
      TextView studentUserId = ViewBindings.findChildViewById(rootView, id);
      if (studentUserId == null) {
        break missingId;
      }

      id = R.id.toggleActiveButton;
      MaterialButton toggleActiveButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleActiveButton == null) {
        break missingId;
      }

      return new ItemStudentAccountBinding((MaterialCardView) rootView, resetPasswordButton,
          studentStatus, studentUserId, toggleActiveButton);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
