/*
 * Ties component_status_banner to a title, a body and the root LinearLayout. inflate builds the
 * tree, attaches it only when asked and passes the root to bind. bind searches the children for
 * the title and body ids and throws, naming the first one absent.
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
 * Holds component_status_banner. statusBannerRoot is the root itself, taken by cast and not looked
 * up, because an include id replaces the root id.
 */
public final class ComponentStatusBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusBannerBody;

  /**
   * Same object as rootView; both this field and getRoot give the banner's LinearLayout.
   */
  @NonNull
  public final LinearLayout statusBannerRoot;

  @NonNull
  public final TextView statusBannerTitle;

  private ComponentStatusBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusBannerBody, @NonNull LinearLayout statusBannerRoot,
      @NonNull TextView statusBannerTitle) {
    this.rootView = rootView;
    this.statusBannerBody = statusBannerBody;
    this.statusBannerRoot = statusBannerRoot;
    this.statusBannerTitle = statusBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_status_banner, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStatusBannerBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked body first, then title, so when both are absent the message names
    // statusBannerBody.
    missingId: {
      id = R.id.statusBannerBody;
      TextView statusBannerBody = ViewBindings.findChildViewById(rootView, id);
      if (statusBannerBody == null) {
        break missingId;
      }

      LinearLayout statusBannerRoot = (LinearLayout) rootView;

      id = R.id.statusBannerTitle;
      TextView statusBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusBannerTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the ViewBinding root and once as statusBannerRoot.
      return new ComponentStatusBannerBinding((LinearLayout) rootView, statusBannerBody,
          statusBannerRoot, statusBannerTitle);
    }
    // Reached only by a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
