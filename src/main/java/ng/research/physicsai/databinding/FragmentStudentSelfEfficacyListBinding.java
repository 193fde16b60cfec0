/*
 * Binds the self-efficacy list layout, a ScrollView with an empty-state text view and a
 * RecyclerView, to typed fields. Both inflate overloads inflate the layout and call bind. bind
 * finds each child by id and throws a NullPointerException naming the first one missing. The
 * recycler is returned without an adapter or layout manager, which the caller must set.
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

import ng.research.physicsai.R;

public final class FragmentStudentSelfEfficacyListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView selfEfficacyListEmptyText;

  /**
   * No adapter or layout manager is set here; both must come from the caller before any rows
   * appear.
   */
  @NonNull
  public final RecyclerView selfEfficacyListRecycler;

  /**
   * Private, so instances are created only after bind has found both children.
   */
  private FragmentStudentSelfEfficacyListBinding(@NonNull ScrollView rootView,
      @NonNull TextView selfEfficacyListEmptyText,
      @NonNull RecyclerView selfEfficacyListRecycler) {
    this.rootView = rootView;
    this.selfEfficacyListEmptyText = selfEfficacyListEmptyText;
    this.selfEfficacyListRecycler = selfEfficacyListRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentSelfEfficacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentSelfEfficacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root is returned; a true attachToParent then adds it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_self_efficacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentSelfEfficacyListBinding bind(@NonNull View rootView) {
    int id;
    // The empty text is looked up first, so when both views are absent the error names
    // selfEfficacyListEmptyText.
    missingId: {
      id = R.id.selfEfficacyListEmptyText;
      TextView selfEfficacyListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyListEmptyText == null) {
        break missingId;
      }

      id = R.id.selfEfficacyListRecycler;
      RecyclerView selfEfficacyListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyListRecycler == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; another root type throws a ClassCastException here.
      return new FragmentStudentSelfEfficacyListBinding((ScrollView) rootView,
          selfEfficacyListEmptyText, selfEfficacyListRecycler);
    }
    // Reached only after a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
