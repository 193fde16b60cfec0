/*
 * Gives typed access to the bottom navigation bar and the tab container of fragment_student_shell.
 * The inflate overloads build the view tree and pass its root to bind. bind finds each child by ID
 * and hands them to the private constructor; the first child not found ends in a
 * NullPointerException naming its ID.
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

public final class FragmentStudentShellBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to LinearLayout, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView studentBottomNav;

  @NonNull
  public final FragmentContainerView studentTabHost;

  private FragmentStudentShellBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView studentBottomNav,
      @NonNull FragmentContainerView studentTabHost) {
    this.rootView = rootView;
    this.studentBottomNav = studentBottomNav;
    this.studentTabHost = studentTabHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent.
    // Attaching is done below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_student_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentShellBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // id keeps the last ID tried, so a break carries the missing view's ID out of the block; with
    // the nav bar found but student_tab_host absent, the message names student_tab_host.
    missingId: {
      id = R.id.student_bottom_nav;
      BottomNavigationView studentBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (studentBottomNav == null) {
        break missingId;
      }

      id = R.id.student_tab_host;
      FragmentContainerView studentTabHost = ViewBindings.findChildViewById(rootView, id);
      if (studentTabHost == null) {
        break missingId;
      }

      return new FragmentStudentShellBinding((LinearLayout) rootView, studentBottomNav,
          studentTabHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
