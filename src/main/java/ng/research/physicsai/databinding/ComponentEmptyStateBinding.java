/*
 * Ties the component_empty_state layout to typed fields. inflate creates the view tree, adds it to
 * the parent only when asked, then hands the root to bind. bind looks up each required child by id
 * and either returns a binding over the LinearLayout root or throws, naming the first id it could
 * not find. FragmentResearcherContentTabBinding calls bind on its included view.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.research.physicsai.R;

/**
 * Holds component_empty_state. The root starts gone; the screen that includes it shows it and sets
 * both texts when its list is empty.
 */
public final class ComponentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateBody;

  @NonNull
  public final TextView emptyStateTitle;

  private ComponentEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateBody, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateBody = emptyStateBody;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes go unused until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the parent only supplies LayoutParams; the add below
    // is separate and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id holding the missing view's
    // id for the message below.
    missingId: {
      id = R.id.emptyStateBody;
      TextView emptyStateBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBody == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      return new ComponentEmptyStateBinding((LinearLayout) rootView, emptyStateBody,
          emptyStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
