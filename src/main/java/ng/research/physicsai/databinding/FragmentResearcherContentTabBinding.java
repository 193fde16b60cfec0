/*
 * Ties fragment_researcher_content_tab to a LinearLayout root that holds a RecyclerView and an
 * included empty-state view. bind finds the included view by its include id and builds a
 * ComponentEmptyStateBinding over it, then finds the recycler. It throws with the id's resource
 * name if either is absent. inflate builds the tree, attaches it if asked, and delegates to bind.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.research.physicsai.R;

/**
 * Holds fragment_researcher_content_tab. contentEmptyState is a nested binding, so its root is
 * reached through contentEmptyState.getRoot().
 */
public final class FragmentResearcherContentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentEmptyStateBinding contentEmptyState;

  @NonNull
  public final RecyclerView contentLessonsRecycler;

  private FragmentResearcherContentTabBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentEmptyStateBinding contentEmptyState,
      @NonNull RecyclerView contentLessonsRecycler) {
    this.rootView = rootView;
    this.contentEmptyState = contentEmptyState;
    this.contentLessonsRecycler = contentLessonsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearcherContentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_researcher_content_tab, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherContentTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentEmptyState;
      // Looked up as a plain View because its children are resolved by
      // ComponentEmptyStateBinding.bind, not here.
      View contentEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyState == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if emptyStateBody or emptyStateTitle
      // is missing, before the recycler is checked, and it casts this view to LinearLayout.
      ComponentEmptyStateBinding binding_contentEmptyState = ComponentEmptyStateBinding.bind(contentEmptyState);

      id = R.id.contentLessonsRecycler;
      RecyclerView contentLessonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentLessonsRecycler == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new FragmentResearcherContentTabBinding((LinearLayout) rootView,
          binding_contentEmptyState, contentLessonsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
