/*
 * Binds the self-efficacy questionnaire layout to typed fields: a ScrollView with title,
 * empty-state and feedback text views, a RecyclerView for the items and a submit button. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves each id in a fixed
 * order and throws a NullPointerException naming the first missing one. No adapters or listeners
 * are set here; the binding only exposes the views for a caller to configure.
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

import com.google.android.material.button.MaterialButton;

import ng.research.physicsai.R;

public final class FragmentStudentSelfEfficacyTakeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView selfEfficacyEmptyText;

  @NonNull
  public final TextView selfEfficacyFeedbackText;

  /**
   * Found by id only; the caller must attach an adapter and a layout manager before items can
   * show.
   */
  @NonNull
  public final RecyclerView selfEfficacyItemsRecycler;

  @NonNull
  public final TextView selfEfficacyTitleText;

  @NonNull
  public final MaterialButton submitSelfEfficacyButton;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private FragmentStudentSelfEfficacyTakeBinding(@NonNull ScrollView rootView,
      @NonNull TextView selfEfficacyEmptyText, @NonNull TextView selfEfficacyFeedbackText,
      @NonNull RecyclerView selfEfficacyItemsRecycler, @NonNull TextView selfEfficacyTitleText,
      @NonNull MaterialButton submitSelfEfficacyButton) {
    this.rootView = rootView;
    this.selfEfficacyEmptyText = selfEfficacyEmptyText;
    this.selfEfficacyFeedbackText = selfEfficacyFeedbackText;
    this.selfEfficacyItemsRecycler = selfEfficacyItemsRecycler;
    this.selfEfficacyTitleText = selfEfficacyTitleText;
    this.submitSelfEfficacyButton = submitSelfEfficacyButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentSelfEfficacyTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentSelfEfficacyTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than the parent.
    // The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_student_self_efficacy_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentSelfEfficacyTakeBinding bind(@NonNull View rootView) {
    int id;
    // The id variable follows the lookup in progress. If selfEfficacyItemsRecycler is missing, the
    // message names it, and the title text and submit button are not searched.
    missingId: {
      id = R.id.selfEfficacyEmptyText;
      TextView selfEfficacyEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyEmptyText == null) {
        break missingId;
      }

      id = R.id.selfEfficacyFeedbackText;
      TextView selfEfficacyFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyFeedbackText == null) {
        break missingId;
      }

      id = R.id.selfEfficacyItemsRecycler;
      RecyclerView selfEfficacyItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyItemsRecycler == null) {
        break missingId;
      }

      id = R.id.selfEfficacyTitleText;
      TextView selfEfficacyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyTitleText == null) {
        break missingId;
      }

      id = R.id.submitSelfEfficacyButton;
      MaterialButton submitSelfEfficacyButton = ViewBindings.findChildViewById(rootView, id);
      if (submitSelfEfficacyButton == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, otherwise a ClassCastException is thrown here.
      return new FragmentStudentSelfEfficacyTakeBinding((ScrollView) rootView,
          selfEfficacyEmptyText, selfEfficacyFeedbackText, selfEfficacyItemsRecycler,
          selfEfficacyTitleText, submitSelfEfficacyButton);
    }
    // Only a break reaches this point; the resource name makes the missing view identifiable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
