/*
 * Pairs the stem text and the option radio group of one item_self_efficacy_item card with the card
 * itself. inflate builds the card and calls bind, which requires both children by ID and throws a
 * NullPointerException naming the first one absent.
 */
package ng.research.physicsai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.research.physicsai.R;

public final class ItemSelfEfficacyItemBinding implements ViewBinding {
  /**
   * The card returned by getRoot; bind's cast makes any root that is not a card fail with a
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView selfEfficacyItemStem;

  @NonNull
  public final RadioGroup selfEfficacyOptionGroup;

  private ItemSelfEfficacyItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView selfEfficacyItemStem, @NonNull RadioGroup selfEfficacyOptionGroup) {
    this.rootView = rootView;
    this.selfEfficacyItemStem = selfEfficacyItemStem;
    this.selfEfficacyOptionGroup = selfEfficacyOptionGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfEfficacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfEfficacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the card itself; the attach
    // below then uses parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_self_efficacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfEfficacyItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // There are only two lookups; if selfEfficacyItemStem is missing, the block exits before
    // selfEfficacyOptionGroup is checked, and id names the stem.
    missingId: {
      id = R.id.selfEfficacyItemStem;
      TextView selfEfficacyItemStem = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyItemStem == null) {
        break missingId;
      }

      id = R.id.selfEfficacyOptionGroup;
      RadioGroup selfEfficacyOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (selfEfficacyOptionGroup == null) {
        break missingId;
      }

      return new ItemSelfEfficacyItemBinding((MaterialCardView) rootView, selfEfficacyItemStem,
          selfEfficacyOptionGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
