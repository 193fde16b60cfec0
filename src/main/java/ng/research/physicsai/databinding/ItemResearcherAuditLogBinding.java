/*
 * Holds the detail, operation and timestamp text views of one item_researcher_audit_log row, under
 * a LinearLayout root. Instances come only from bind, which either inflate overload calls after
 * building the row. bind succeeds only when all three IDs resolve and otherwise throws a
 * NullPointerException naming the first one missing.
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

public final class ItemResearcherAuditLogBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout after the lookups succeed, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView auditDetailText;

  @NonNull
  public final TextView auditOperationText;

  @NonNull
  public final TextView auditTimestampText;

  private ItemResearcherAuditLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView auditDetailText, @NonNull TextView auditOperationText,
      @NonNull TextView auditTimestampText) {
    this.rootView = rootView;
    this.auditDetailText = auditDetailText;
    this.auditOperationText = auditOperationText;
    this.auditTimestampText = auditTimestampText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearcherAuditLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearcherAuditLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_researcher_audit_log, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearcherAuditLogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The detail text is checked first; with only auditTimestampText missing, the first two
    // lookups pass and id is R.id.auditTimestampText at the break.
    missingId: {
      id = R.id.auditDetailText;
      TextView auditDetailText = ViewBindings.findChildViewById(rootView, id);
      if (auditDetailText == null) {
        break missingId;
      }

      id = R.id.auditOperationText;
      TextView auditOperationText = ViewBindings.findChildViewById(rootView, id);
      if (auditOperationText == null) {
        break missingId;
      }

      id = R.id.auditTimestampText;
      TextView auditTimestampText = ViewBindings.findChildViewById(rootView, id);
      if (auditTimestampText == null) {
        break missingId;
      }

      return new ItemResearcherAuditLogBinding((LinearLayout) rootView, auditDetailText,
          auditOperationText, auditTimestampText);
    }
    // Renders id as its full resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
