/*
 * Binds the lesson detail layout to one object whose public fields give typed access to its nine
 * required children: seven text views, a play button and a video view. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id in a fixed order.
 * It either builds the binding or throws, naming the first id it could not find. The instance only
 * keeps the references fetched once in bind, so callers read fields instead of searching the view
 * tree again.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.research.physicsai.R;

/**
 * Every field is final and non-null and is set once by the private constructor, which only bind
 * calls, so a binding never exists with a missing child.
 */
public final class FragmentStudentLessonDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as ScrollView so callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView lessonDetailAssignments;

  @NonNull
  public final TextView lessonDetailExamples;

  @NonNull
  public final TextView lessonDetailNotes;

  @NonNull
  public final TextView lessonDetailObjectives;

  @NonNull
  public final TextView lessonDetailTitle;

  @NonNull
  public final TextView lessonDetailTopic;

  @NonNull
  public final TextView lessonDetailVideoStatus;

  @NonNull
  public final MaterialButton lessonVideoPlayButton;

  @NonNull
  public final VideoView lessonVideoView;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that end
   * in it.
   */
  private FragmentStudentLessonDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView lessonDetailAssignments, @NonNull TextView lessonDetailExamples,
      @NonNull TextView lessonDetailNotes, @NonNull TextView lessonDetailObjectives,
      @NonNull TextView lessonDetailTitle, @NonNull TextView lessonDetailTopic,
      @NonNull TextView lessonDetailVideoStatus, @NonNull MaterialButton lessonVideoPlayButton,
      @NonNull VideoView lessonVideoView) {
    this.rootView = rootView;
    this.lessonDetailAssignments = lessonDetailAssignments;
    this.lessonDetailExamples = lessonDetailExamples;
    this.lessonDetailNotes = lessonDetailNotes;
    this.lessonDetailObjectives = lessonDetailObjectives;
    this.lessonDetailTitle = lessonDetailTitle;
    this.lessonDetailTopic = lessonDetailTopic;
    this.lessonDetailVideoStatus = lessonDetailVideoStatus;
    this.lessonVideoPlayButton = lessonVideoPlayButton;
    this.lessonVideoView = lessonVideoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater ignores the root's layout_ attributes and nothing is
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the layout's own root. The parent is used only to build layout params, and the
    // root is added by hand below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_student_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentLessonDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was
    // being looked up, which the error message then names.
    int id;
    // Lookups stop at the first missing view. For example, if lessonDetailNotes is absent, the
    // break leaves id = R.id.lessonDetailNotes, and the four text views, the button and the video
    // view after it are never searched.
    missingId: {
      id = R.id.lessonDetailAssignments;
      TextView lessonDetailAssignments = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailAssignments == null) {
        break missingId;
      }

      id = R.id.lessonDetailExamples;
      TextView lessonDetailExamples = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailExamples == null) {
        break missingId;
      }

      id = R.id.lessonDetailNotes;
      TextView lessonDetailNotes = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailNotes == null) {
        break missingId;
      }

      id = R.id.lessonDetailObjectives;
      TextView lessonDetailObjectives = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailObjectives == null) {
        break missingId;
      }

      id = R.id.lessonDetailTitle;
      TextView lessonDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailTitle == null) {
        break missingId;
      }

      id = R.id.lessonDetailTopic;
      TextView lessonDetailTopic = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailTopic == null) {
        break missingId;
      }

      id = R.id.lessonDetailVideoStatus;
      TextView lessonDetailVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailVideoStatus == null) {
        break missingId;
      }

      id = R.id.lessonVideoPlayButton;
      MaterialButton lessonVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (lessonVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.lessonVideoView;
      VideoView lessonVideoView = ViewBindings.findChildViewById(rootView, id);
      if (lessonVideoView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new FragmentStudentLessonDetailBinding((ScrollView) rootView, lessonDetailAssignments,
          lessonDetailExamples, lessonDetailNotes, lessonDetailObjectives, lessonDetailTitle,
          lessonDetailTopic, lessonDetailVideoStatus, lessonVideoPlayButton, lessonVideoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means callers never see a binding with a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
