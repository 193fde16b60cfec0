/*
 * Binds the researcher shell layout, a LinearLayout holding a bottom navigation bar and a fragment
 * container. inflate loads R.layout.fragment_researcher_shell and passes the root to bind. bind
 * resolves both children by id and throws with the resource name of the first one not found.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ng.research.physicsai.R;

public final class FragmentResearcherShellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView researcherBottomNav;

  /**
   * Container view for hosted fragments; this binding only holds the reference and performs no
   * fragment transactions.
   */
  @NonNull
  public final FragmentContainerView researcherTabHost;

  private FragmentResearcherShellBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView researcherBottomNav,
      @NonNull FragmentContainerView researcherTabHost) {
    this.rootView = rootView;
    this.researcherBottomNav = researcherBottomNav;
    this.researcherTabHost = researcherTabHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearcherShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView below attaches when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_researcher_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherShellBinding bind(@NonNull View rootView) {
    int id;
    // The bottom navigation is checked before the tab host, so if both are absent the message
    // names researcher_bottom_nav.
    missingId: {
      id = R.id.researcher_bottom_nav;
      BottomNavigationView researcherBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (researcherBottomNav == null) {
        break missingId;
      }

      id = R.id.researcher_tab_host;
      FragmentContainerView researcherTabHost = ViewBindings.findChildViewById(rootView, id);
      if (researcherTabHost == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // here, after both children were found.
      return new FragmentResearcherShellBinding((LinearLayout) rootView, researcherBottomNav,
          researcherTabHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
