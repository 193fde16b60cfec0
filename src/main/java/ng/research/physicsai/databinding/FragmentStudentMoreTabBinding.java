/*
 * Binds the student "more" tab layout to typed fields: a LinearLayout root with backup-export and
 * logout buttons, two status text views and an included status banner. Both inflate overloads pass
 * the inflated root to bind. bind resolves each id in order and throws a NullPointerException
 * naming the first missing one. The banner view is wrapped by ComponentStatusBannerBinding.bind,
 * so callers reach its children through the nested binding held in studentSyncBanner.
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

import com.google.android.material.button.MaterialButton;

import ng.research.physicsai.R;

public final class FragmentStudentMoreTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton exportDeviceBackupButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextView studentRecoveryStatusText;

  /**
   * A nested binding rather than a View, built from the view with id studentSyncBanner.
   */
  @NonNull
  public final ComponentStatusBannerBinding studentSyncBanner;

  @NonNull
  public final TextView studentSyncStatusText;

  /**
   * Private; bind is the only caller, and it calls this only after all five lookups succeed.
   */
  private FragmentStudentMoreTabBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton exportDeviceBackupButton, @NonNull MaterialButton logoutButton,
      @NonNull TextView studentRecoveryStatusText, @NonNull ComponentStatusBannerBinding studentSyncBanner,
      @NonNull TextView studentSyncStatusText) {
    this.rootView = rootView;
    this.exportDeviceBackupButton = exportDeviceBackupButton;
    this.logoutButton = logoutButton;
    this.studentRecoveryStatusText = studentRecoveryStatusText;
    this.studentSyncBanner = studentSyncBanner;
    this.studentSyncStatusText = studentSyncStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentMoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes and attaches nothing,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentMoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; attaching happens below, and
    // a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_student_more_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentMoreTabBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the lookup in progress. For example, if studentRecoveryStatusText is
    // missing, the error names it, and the banner and studentSyncStatusText are skipped.
    missingId: {
      id = R.id.exportDeviceBackupButton;
      MaterialButton exportDeviceBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (exportDeviceBackupButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.studentRecoveryStatusText;
      TextView studentRecoveryStatusText = ViewBindings.findChildViewById(rootView, id);
      if (studentRecoveryStatusText == null) {
        break missingId;
      }

      id = R.id.studentSyncBanner;
      View studentSyncBanner = ViewBindings.findChildViewById(rootView, id);
      if (studentSyncBanner == null) {
        break missingId;
      }
      // Called before studentSyncStatusText is looked up, so a failure inside the nested bind
      // surfaces first.
      ComponentStatusBannerBinding binding_studentSyncBanner = ComponentStatusBannerBinding.bind(studentSyncBanner);

      id = R.id.studentSyncStatusText;
      TextView studentSyncStatusText = ViewBindings.findChildViewById(rootView, id);
      if (studentSyncStatusText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws a ClassCastException here.
      return new FragmentStudentMoreTabBinding((LinearLayout) rootView, exportDeviceBackupButton,
          logoutButton, studentRecoveryStatusText, binding_studentSyncBanner, studentSyncStatusText);
    }
    // Only a break reaches this point, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
