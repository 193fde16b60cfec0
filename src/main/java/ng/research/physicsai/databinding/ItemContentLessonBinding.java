/*
 * Binds one item_content_lesson card to its advance-workflow button and its title, topic and
 * workflow text views. The two inflate paths create the card and delegate to bind, which runs four
 * ID lookups in a fixed order inside a labeled block. Reaching the end of that block means every
 * view was found; any earlier break leads to a NullPointerException naming the ID that failed.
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

public final class ItemContentLessonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton advanceWorkflowButton;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final TextView lessonTopic;

  @NonNull
  public final TextView lessonWorkflow;

  private ItemContentLessonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton advanceWorkflowButton, @NonNull TextView lessonTitle,
      @NonNull TextView lessonTopic, @NonNull TextView lessonWorkflow) {
    this.rootView = rootView;
    this.advanceWorkflowButton = advanceWorkflowButton;
    this.lessonTitle = lessonTitle;
    this.lessonTopic = lessonTopic;
    this.lessonWorkflow = lessonWorkflow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding is built from the inflated card, whether or not it was just added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemContentLessonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Four lookups give four ways to break out, and whichever comes first wins; if lessonTopic and
    // lessonWorkflow are both missing, only lessonTopic is reported.
    missingId: {
      id = R.id.advanceWorkflowButton;
      MaterialButton advanceWorkflowButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceWorkflowButton == null) {
        break missingId;
      }

      id = R.id.lessonTitle;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.lessonTopic;
      TextView lessonTopic = ViewBindings.findChildViewById(rootView, id);
      if (lessonTopic == null) {
        break missingId;
      }

      id = R.id.lessonWorkflow;
      TextView lessonWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (lessonWorkflow == null) {
        break missingId;
      }

      return new ItemContentLessonBinding((MaterialCardView) rootView, advanceWorkflowButton,
          lessonTitle, lessonTopic, lessonWorkflow);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
