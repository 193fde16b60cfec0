/*
 * Holds typed references to the views of the researcher data tab layout, so screen code can reach
 * its buttons, status texts and nested sync banner without repeated lookups. Both inflate
 * overloads load R.layout.fragment_researcher_data_tab and pass the root to bind. bind resolves
 * each required child by id, in a fixed order, and then builds the instance through the private
 * constructor. Fields are final and set once, so a binding always reflects the single view tree it
 * was bound to; binding a fresh inflation yields a new object.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.research.physicsai.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class FragmentResearcherDataTabBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
   * ScrollView before storing it here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton authorizeDeviceReplacementButton;

  @NonNull
  public final MaterialButton exportDictionaryButton;

  @NonNull
  public final MaterialButton exportEncryptedPackageButton;

  @NonNull
  public final MaterialButton exportJsonButton;

  @NonNull
  public final MaterialButton exportMasterBackupButton;

  @NonNull
  public final MaterialButton importEncryptedPackageButton;

  @NonNull
  public final TextView memoryMetricsText;

  @NonNull
  public final TextView protocolLockStatusText;

  @NonNull
  public final MaterialButton refreshSyncHealthButton;

  @NonNull
  public final TextView researchDataExportStatus;

  @NonNull
  public final TextView researchDataSummaryText;

  @NonNull
  public final TextView researchSyncHealthText;

  /**
   * Holds the binding of an included banner layout rather than the banner View itself, so callers
   * reach the banner's inner views through this object's own fields.
   */
  @NonNull
  public final ComponentStatusBannerBinding researcherSyncBanner;

  @NonNull
  public final MaterialButton restoreMasterBackupButton;

  @NonNull
  public final MaterialButton setRecoveryPassphraseButton;

  @NonNull
  public final MaterialButton toggleProtocolLockButton;

  /**
   * Only stores references; all null checks happen in bind before this runs, which is what lets
   * the NonNull annotations hold.
   */
  private FragmentResearcherDataTabBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton authorizeDeviceReplacementButton,
      @NonNull MaterialButton exportDictionaryButton,
      @NonNull MaterialButton exportEncryptedPackageButton,
      @NonNull MaterialButton exportJsonButton,
      @NonNull MaterialButton exportMasterBackupButton,
      @NonNull MaterialButton importEncryptedPackageButton,
      @NonNull TextView memoryMetricsText, @NonNull TextView protocolLockStatusText,
      @NonNull MaterialButton refreshSyncHealthButton,
      @NonNull TextView researchDataExportStatus, @NonNull TextView researchDataSummaryText,
      @NonNull TextView researchSyncHealthText,
      @NonNull ComponentStatusBannerBinding researcherSyncBanner,
      @NonNull MaterialButton restoreMasterBackupButton,
      @NonNull MaterialButton setRecoveryPassphraseButton,
      @NonNull MaterialButton toggleProtocolLockButton) {
    this.rootView = rootView;
    this.authorizeDeviceReplacementButton = authorizeDeviceReplacementButton;
    this.exportDictionaryButton = exportDictionaryButton;
    this.exportEncryptedPackageButton = exportEncryptedPackageButton;
    this.exportJsonButton = exportJsonButton;
    this.exportMasterBackupButton = exportMasterBackupButton;
    this.importEncryptedPackageButton = importEncryptedPackageButton;
    this.memoryMetricsText = memoryMetricsText;
    this.protocolLockStatusText = protocolLockStatusText;
    this.refreshSyncHealthButton = refreshSyncHealthButton;
    this.researchDataExportStatus = researchDataExportStatus;
    this.researchDataSummaryText = researchDataSummaryText;
    this.researchSyncHealthText = researchSyncHealthText;
    this.researcherSyncBanner = researcherSyncBanner;
    this.restoreMasterBackupButton = restoreMasterBackupButton;
    this.setRecoveryPassphraseButton = setRecoveryPassphraseButton;
    this.toggleProtocolLockButton = toggleProtocolLockButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the narrowed ScrollView type, so callers can use scrolling methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentResearcherDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater itself never attaches; parent, when given, only supplies
    // layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_researcher_data_tab, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherDataTabBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each lookup is checked in turn and the first null breaks out of the labelled block, skipping
    // construction. For example, if both exportJsonButton and memoryMetricsText were absent, only
    // exportJsonButton would be reported, since it is checked first.
    missingId: {
      id = R.id.authorizeDeviceReplacementButton;
      MaterialButton authorizeDeviceReplacementButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizeDeviceReplacementButton == null) {
        break missingId;
      }

      id = R.id.exportDictionaryButton;
      MaterialButton exportDictionaryButton = ViewBindings.findChildViewById(rootView, id);
      if (exportDictionaryButton == null) {
        break missingId;
      }

      id = R.id.exportEncryptedPackageButton;
      MaterialButton exportEncryptedPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (exportEncryptedPackageButton == null) {
        break missingId;
      }

      id = R.id.exportJsonButton;
      MaterialButton exportJsonButton = ViewBindings.findChildViewById(rootView, id);
      if (exportJsonButton == null) {
        break missingId;
      }

      id = R.id.exportMasterBackupButton;
      MaterialButton exportMasterBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (exportMasterBackupButton == null) {
        break missingId;
      }

      id = R.id.importEncryptedPackageButton;
      MaterialButton importEncryptedPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (importEncryptedPackageButton == null) {
        break missingId;
      }

      id = R.id.memoryMetricsText;
      TextView memoryMetricsText = ViewBindings.findChildViewById(rootView, id);
      if (memoryMetricsText == null) {
        break missingId;
      }

      id = R.id.protocolLockStatusText;
      TextView protocolLockStatusText = ViewBindings.findChildViewById(rootView, id);
      if (protocolLockStatusText == null) {
        break missingId;
      }

      id = R.id.refreshSyncHealthButton;
      MaterialButton refreshSyncHealthButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshSyncHealthButton == null) {
        break missingId;
      }

      id = R.id.researchDataExportStatus;
      TextView researchDataExportStatus = ViewBindings.findChildViewById(rootView, id);
      if (researchDataExportStatus == null) {
        break missingId;
      }

      id = R.id.researchDataSummaryText;
      TextView researchDataSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (researchDataSummaryText == null) {
        break missingId;
      }

      id = R.id.researchSyncHealthText;
      TextView researchSyncHealthText = ViewBindings.findChildViewById(rootView, id);
      if (researchSyncHealthText == null) {
        break missingId;
      }

      id = R.id.researcherSyncBanner;
      // Looked up as a plain View because only its presence matters at this level; its children
      // are resolved by the nested binding's bind on the next line.
      View researcherSyncBanner = ViewBindings.findChildViewById(rootView, id);
      if (researcherSyncBanner == null) {
        break missingId;
      }
      ComponentStatusBannerBinding binding_researcherSyncBanner = ComponentStatusBannerBinding.bind(researcherSyncBanner);

      id = R.id.restoreMasterBackupButton;
      MaterialButton restoreMasterBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreMasterBackupButton == null) {
        break missingId;
      }

      id = R.id.setRecoveryPassphraseButton;
      MaterialButton setRecoveryPassphraseButton = ViewBindings.findChildViewById(rootView, id);
      if (setRecoveryPassphraseButton == null) {
        break missingId;
      }

      id = R.id.toggleProtocolLockButton;
      MaterialButton toggleProtocolLockButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleProtocolLockButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ScrollView, otherwise a ClassCastException is thrown here.
      return new FragmentResearcherDataTabBinding((ScrollView) rootView,
          authorizeDeviceReplacementButton, exportDictionaryButton, exportEncryptedPackageButton,
          exportJsonButton, exportMasterBackupButton, importEncryptedPackageButton, memoryMetricsText,
          protocolLockStatusText, refreshSyncHealthButton, researchDataExportStatus,
          researchDataSummaryText, researchSyncHealthText, binding_researcherSyncBanner,
          restoreMasterBackupButton, setRecoveryPassphraseButton, toggleProtocolLockButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with an exception instead of a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
