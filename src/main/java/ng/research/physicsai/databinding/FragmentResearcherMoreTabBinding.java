/*
 * Holds typed references to the researcher settings tab layout: several RecyclerViews, two
 * switches, a spinner, a set of branding text fields with their status text and save button, and a
 * logout button. Both inflate overloads load R.layout.fragment_researcher_more_tab and pass the
 * root to bind. bind resolves all eighteen children by id in a fixed order and constructs the
 * instance only when every one is present; otherwise it throws with the resource name of the first
 * absent view.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import ng.research.physicsai.R;

/**
 * Instances come only from bind, since the constructor is private, so each public field is
 * non-null on any existing binding.
 */
public final class FragmentResearcherMoreTabBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed through getRoot and cast to ScrollView in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView assessmentInstrumentsRecycler;

  @NonNull
  public final SwitchMaterial assessmentIntegritySwitch;

  @NonNull
  public final TextInputEditText brandingInstitution;

  @NonNull
  public final TextInputEditText brandingResearcherName;

  @NonNull
  public final TextInputEditText brandingSession;

  @NonNull
  public final TextView brandingStatusText;

  @NonNull
  public final TextInputEditText brandingSubtitle;

  @NonNull
  public final TextInputEditText brandingVisibleName;

  @NonNull
  public final TextInputEditText brandingWelcome;

  @NonNull
  public final RecyclerView calibrationMetricsRecycler;

  @NonNull
  public final Spinner codingAssistanceSpinner;

  @NonNull
  public final SwitchMaterial codingModeSwitch;

  @NonNull
  public final MaterialButton logoutButton;

  /**
   * The audit list and this text are separate views; this binding sets neither's visibility and
   * only holds both references.
   */
  @NonNull
  public final TextView researcherAuditEmptyText;

  @NonNull
  public final RecyclerView researcherAuditRecycler;

  @NonNull
  public final MaterialButton saveBrandingButton;

  @NonNull
  public final RecyclerView selfEfficacyInstrumentsRecycler;

  @NonNull
  public final RecyclerView tutorRulesRecycler;

  /**
   * Stores references only; the null checks that justify the NonNull annotations happen in bind.
   */
  private FragmentResearcherMoreTabBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView assessmentInstrumentsRecycler,
      @NonNull SwitchMaterial assessmentIntegritySwitch,
      @NonNull TextInputEditText brandingInstitution,
      @NonNull TextInputEditText brandingResearcherName,
      @NonNull TextInputEditText brandingSession, @NonNull TextView brandingStatusText,
      @NonNull TextInputEditText brandingSubtitle,
      @NonNull TextInputEditText brandingVisibleName,
      @NonNull TextInputEditText brandingWelcome,
      @NonNull RecyclerView calibrationMetricsRecycler,
      @NonNull Spinner codingAssistanceSpinner, @NonNull SwitchMaterial codingModeSwitch,
      @NonNull MaterialButton logoutButton, @NonNull TextView researcherAuditEmptyText,
      @NonNull RecyclerView researcherAuditRecycler,
      @NonNull MaterialButton saveBrandingButton,
      @NonNull RecyclerView selfEfficacyInstrumentsRecycler,
      @NonNull RecyclerView tutorRulesRecycler) {
    this.rootView = rootView;
    this.assessmentInstrumentsRecycler = assessmentInstrumentsRecycler;
    this.assessmentIntegritySwitch = assessmentIntegritySwitch;
    this.brandingInstitution = brandingInstitution;
    this.brandingResearcherName = brandingResearcherName;
    this.brandingSession = brandingSession;
    this.brandingStatusText = brandingStatusText;
    this.brandingSubtitle = brandingSubtitle;
    this.brandingVisibleName = brandingVisibleName;
    this.brandingWelcome = brandingWelcome;
    this.calibrationMetricsRecycler = calibrationMetricsRecycler;
    this.codingAssistanceSpinner = codingAssistanceSpinner;
    this.codingModeSwitch = codingModeSwitch;
    this.logoutButton = logoutButton;
    this.researcherAuditEmptyText = researcherAuditEmptyText;
    this.researcherAuditRecycler = researcherAuditRecycler;
    this.saveBrandingButton = saveBrandingButton;
    this.selfEfficacyInstrumentsRecycler = selfEfficacyInstrumentsRecycler;
    this.tutorRulesRecycler = tutorRulesRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returned as ScrollView, so callers can scroll without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentResearcherMoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearcherMoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView below
    // attaches when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_researcher_more_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearcherMoreTabBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the failure message can name it after a break.
    int id;
    // Each null check breaks out of the labelled block, so construction runs only when all lookups
    // succeed. For example, with both brandingSession and logoutButton absent, brandingSession is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.assessmentInstrumentsRecycler;
      RecyclerView assessmentInstrumentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assessmentInstrumentsRecycler == null) {
        break missingId;
      }

      id = R.id.assessmentIntegritySwitch;
      // findChildViewById returns a generic type, so the assignment performs the cast; if the
      // layout declared a different view class under this id, a ClassCastException is thrown here
      // rather than a null being returned.
      SwitchMaterial assessmentIntegritySwitch = ViewBindings.findChildViewById(rootView, id);
      if (assessmentIntegritySwitch == null) {
        break missingId;
      }

      id = R.id.brandingInstitution;
      TextInputEditText brandingInstitution = ViewBindings.findChildViewById(rootView, id);
      if (brandingInstitution == null) {
        break missingId;
      }

      id = R.id.brandingResearcherName;
      TextInputEditText brandingResearcherName = ViewBindings.findChildViewById(rootView, id);
      if (brandingResearcherName == null) {
        break missingId;
      }

      id = R.id.brandingSession;
      TextInputEditText brandingSession = ViewBindings.findChildViewById(rootView, id);
      if (brandingSession == null) {
        break missingId;
      }

      id = R.id.brandingStatusText;
      TextView brandingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (brandingStatusText == null) {
        break missingId;
      }

      id = R.id.brandingSubtitle;
      TextInputEditText brandingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (brandingSubtitle == null) {
        break missingId;
      }

      id = R.id.brandingVisibleName;
      TextInputEditText brandingVisibleName = ViewBindings.findChildViewById(rootView, id);
      if (brandingVisibleName == null) {
        break missingId;
      }

      id = R.id.brandingWelcome;
      TextInputEditText brandingWelcome = ViewBindings.findChildViewById(rootView, id);
      if (brandingWelcome == null) {
        break missingId;
      }

      id = R.id.calibrationMetricsRecycler;
      RecyclerView calibrationMetricsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calibrationMetricsRecycler == null) {
        break missingId;
      }

      id = R.id.codingAssistanceSpinner;
      // The Spinner is only located here; its adapter and selection are not set by this binding.
      Spinner codingAssistanceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (codingAssistanceSpinner == null) {
        break missingId;
      }

      id = R.id.codingModeSwitch;
      SwitchMaterial codingModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (codingModeSwitch == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.researcherAuditEmptyText;
      TextView researcherAuditEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (researcherAuditEmptyText == null) {
        break missingId;
      }

      id = R.id.researcherAuditRecycler;
      RecyclerView researcherAuditRecycler = ViewBindings.findChildViewById(rootView, id);
      if (researcherAuditRecycler == null) {
        break missingId;
      }

      id = R.id.saveBrandingButton;
      MaterialButton saveBrandingButton = ViewBindings.findChildViewById(rootView, id);
      if (saveBrandingButton == null) {
        break missingId;
      }

      id = R.id.selfEfficacyInstrumentsRecycler;
      RecyclerView selfEfficacyInstrumentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyInstrumentsRecycler == null) {
        break missingId;
      }

      id = R.id.tutorRulesRecycler;
      RecyclerView tutorRulesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tutorRulesRecycler == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast requires the layout root to be a
      // ScrollView.
      return new FragmentResearcherMoreTabBinding((ScrollView) rootView,
          assessmentInstrumentsRecycler, assessmentIntegritySwitch, brandingInstitution,
          brandingResearcherName, brandingSession, brandingStatusText, brandingSubtitle,
          brandingVisibleName, brandingWelcome, calibrationMetricsRecycler, codingAssistanceSpinner,
          codingModeSwitch, logoutButton, researcherAuditEmptyText, researcherAuditRecycler,
          saveBrandingButton, selfEfficacyInstrumentsRecycler, tutorRulesRecycler);
    }
    // getResourceName converts the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception replaces a null return, so no caller ever sees a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
