/*
 * Binds the content_preferences screen, whose six preference rows are bound through nested binding
 * classes while the LinearLayout that holds them stays a plain view. Each row is found by id as a
 * plain View and handed at once to its row binding's bind, so the screen binding keeps typed row
 * bindings instead of raw views. The inflate overloads inflate without attaching, attach by hand
 * when asked, and end in bind. Any row or container not found stops binding with a
 * NullPointerException naming its id, so a returned binding has all seven members set.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemPreferencesMultiSliderBinding ageRangeItem;

  @NonNull
  public final ItemPreferencesEditBinding childrenItem;

  @NonNull
  public final ItemPreferencesEditBinding distanceItem;

  @NonNull
  public final ItemPreferencesEditBinding genderItem;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ItemPreferencesEditBinding lookingForRelationshipItem;

  @NonNull
  public final ItemPreferencesEditBinding maritalStatusItem;

  private ContentPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemPreferencesMultiSliderBinding ageRangeItem,
      @NonNull ItemPreferencesEditBinding childrenItem,
      @NonNull ItemPreferencesEditBinding distanceItem,
      @NonNull ItemPreferencesEditBinding genderItem, @NonNull LinearLayout itemsContainer,
      @NonNull ItemPreferencesEditBinding lookingForRelationshipItem,
      @NonNull ItemPreferencesEditBinding maritalStatusItem) {
    this.rootView = rootView;
    this.ageRangeItem = ageRangeItem;
    this.childrenItem = childrenItem;
    this.distanceItem = distanceItem;
    this.genderItem = genderItem;
    this.itemsContainer = itemsContainer;
    this.lookingForRelationshipItem = lookingForRelationshipItem;
    this.maritalStatusItem = maritalStatusItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the screen's root. With attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPreferencesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ageRangeItem;
      // The row is fetched as a plain View because the nested binding, not this class, decides the
      // row's concrete types.
      View ageRangeItem = rootView.findViewById(id);
      if (ageRangeItem == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so any exception it throws propagates
      // immediately and the remaining lookups never happen.
      ItemPreferencesMultiSliderBinding binding_ageRangeItem = ItemPreferencesMultiSliderBinding.bind(ageRangeItem);

      id = R.id.childrenItem;
      View childrenItem = rootView.findViewById(id);
      if (childrenItem == null) {
        break missingId;
      }
      // The children, distance, gender, relationship and marital status rows all share
      // ItemPreferencesEditBinding; only the age range row uses the multi-slider binding.
      ItemPreferencesEditBinding binding_childrenItem = ItemPreferencesEditBinding.bind(childrenItem);

      id = R.id.distanceItem;
      View distanceItem = rootView.findViewById(id);
      if (distanceItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_distanceItem = ItemPreferencesEditBinding.bind(distanceItem);

      id = R.id.genderItem;
      View genderItem = rootView.findViewById(id);
      if (genderItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_genderItem = ItemPreferencesEditBinding.bind(genderItem);

      // The container is the one member here bound as a raw view, not as a nested binding.
      id = R.id.items_container;
      LinearLayout itemsContainer = rootView.findViewById(id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.lookingForRelationshipItem;
      View lookingForRelationshipItem = rootView.findViewById(id);
      if (lookingForRelationshipItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_lookingForRelationshipItem = ItemPreferencesEditBinding.bind(lookingForRelationshipItem);

      id = R.id.maritalStatusItem;
      View maritalStatusItem = rootView.findViewById(id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_maritalStatusItem = ItemPreferencesEditBinding.bind(maritalStatusItem);

      // If the gender row were missing, the age range, children and distance bindings already
      // built would be discarded and the error would name genderItem.
      return new ContentPreferencesBinding((RelativeLayout) rootView, binding_ageRangeItem,
          binding_childrenItem, binding_distanceItem, binding_genderItem, itemsContainer,
          binding_lookingForRelationshipItem, binding_maritalStatusItem);
    }
    // id names the first missing view. Exceptions from the nested bind calls propagate directly
    // and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
