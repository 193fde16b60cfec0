/*
 * Binds the practice shell layout, a LinearLayout holding a TabLayout and a ViewPager2, to two
 * typed fields. The inflate overloads inflate the layout and call bind. bind finds both children
 * by id and throws if either is missing. The tabs and pager are not linked here, so connecting
 * them is left to the caller.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ng.research.physicsai.R;

public final class FragmentStudentPracticeShellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout practiceTabLayout;

  @NonNull
  public final ViewPager2 practiceViewPager;

  /**
   * Private; reached only from bind once both children are found.
   */
  private FragmentStudentPracticeShellBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout practiceTabLayout, @NonNull ViewPager2 practiceViewPager) {
    this.rootView = rootView;
    this.practiceTabLayout = practiceTabLayout;
    this.practiceViewPager = practiceViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentPracticeShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentPracticeShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned, and it is attached manually below. A
    // true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_student_practice_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentPracticeShellBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is checked first, so if both views are missing the message names
    // practiceTabLayout.
    missingId: {
      id = R.id.practiceTabLayout;
      TabLayout practiceTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceTabLayout == null) {
        break missingId;
      }

      id = R.id.practiceViewPager;
      ViewPager2 practiceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (practiceViewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentStudentPracticeShellBinding((LinearLayout) rootView, practiceTabLayout,
          practiceViewPager);
    }
    // Only reached by a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
