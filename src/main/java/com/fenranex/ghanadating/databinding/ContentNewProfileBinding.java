/*
 * Binds the content_new_profile layout, exposing three TextViews, one RecyclerView, seven
 * LinearLayouts and six nested row bindings. Each nested row's root is found by ID and handed to
 * ItemPreferencesInfoBinding.bind, so the item field holds that row's own views while its matching
 * container is kept as a plain LinearLayout. bind walks the IDs in a fixed order and builds each
 * nested binding as soon as its root is found. On the first null lookup it leaves the block and
 * throws with that ID's name. inflate only creates the tree and delegates to bind.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentNewProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container and item are separate fields, so a caller can act on the whole row through the
   * container while filling in values through the nested binding.
   */
  @NonNull
  public final LinearLayout childrenContainer;

  /**
   * Nested binding whose views are resolved from the included row's root by
   * ItemPreferencesInfoBinding.bind.
   */
  @NonNull
  public final ItemPreferencesInfoBinding childrenItem;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final LinearLayout educationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding educationItem;

  @NonNull
  public final TextView lastActiveAtTextView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding locationItem;

  @NonNull
  public final LinearLayout lookingForContainer;

  @NonNull
  public final ItemPreferencesInfoBinding lookingForItem;

  @NonNull
  public final LinearLayout maritalStatusContainer;

  @NonNull
  public final ItemPreferencesInfoBinding maritalStatusItem;

  /**
   * Plain LinearLayout with no nested binding; bind only checks that it exists.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final LinearLayout occupationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding occupationItem;

  @NonNull
  public final RecyclerView profilePhotosRecyclerView;

  private ContentNewProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull ItemPreferencesInfoBinding childrenItem,
      @NonNull TextView descriptionTextView, @NonNull TextView displayNameTextView,
      @NonNull LinearLayout educationContainer, @NonNull ItemPreferencesInfoBinding educationItem,
      @NonNull TextView lastActiveAtTextView, @NonNull LinearLayout locationContainer,
      @NonNull ItemPreferencesInfoBinding locationItem, @NonNull LinearLayout lookingForContainer,
      @NonNull ItemPreferencesInfoBinding lookingForItem,
      @NonNull LinearLayout maritalStatusContainer,
      @NonNull ItemPreferencesInfoBinding maritalStatusItem,
      @NonNull LinearLayout nativeAdContainer, @NonNull LinearLayout occupationContainer,
      @NonNull ItemPreferencesInfoBinding occupationItem,
      @NonNull RecyclerView profilePhotosRecyclerView) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.childrenItem = childrenItem;
    this.descriptionTextView = descriptionTextView;
    this.displayNameTextView = displayNameTextView;
    this.educationContainer = educationContainer;
    this.educationItem = educationItem;
    this.lastActiveAtTextView = lastActiveAtTextView;
    this.locationContainer = locationContainer;
    this.locationItem = locationItem;
    this.lookingForContainer = lookingForContainer;
    this.lookingForItem = lookingForItem;
    this.maritalStatusContainer = maritalStatusContainer;
    this.maritalStatusItem = maritalStatusItem;
    this.nativeAdContainer = nativeAdContainer;
    this.occupationContainer = occupationContainer;
    this.occupationItem = occupationItem;
    this.profilePhotosRecyclerView = profilePhotosRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns this layout's root rather than the parent, which is the
    // view bind requires.
    View root = inflater.inflate(R.layout.content_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Each step assigns it first, so the error path after
    // the block names the view that was not found.
    int id;
    missingId: {
      id = R.id.childrenContainer;
      LinearLayout childrenContainer = rootView.findViewById(id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.childrenItem;
      // Only the included row's root is fetched here; its inner views are left to the nested bind
      // call below.
      View childrenItem = rootView.findViewById(id);
      if (childrenItem == null) {
        break missingId;
      }
      // Built before the remaining IDs are checked, so any failure inside the nested bind appears
      // before a later missing view would be reported.
      ItemPreferencesInfoBinding binding_childrenItem = ItemPreferencesInfoBinding.bind(childrenItem);

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.educationContainer;
      LinearLayout educationContainer = rootView.findViewById(id);
      if (educationContainer == null) {
        break missingId;
      }

      id = R.id.educationItem;
      View educationItem = rootView.findViewById(id);
      if (educationItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_educationItem = ItemPreferencesInfoBinding.bind(educationItem);

      id = R.id.lastActiveAtTextView;
      TextView lastActiveAtTextView = rootView.findViewById(id);
      if (lastActiveAtTextView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationItem;
      View locationItem = rootView.findViewById(id);
      if (locationItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_locationItem = ItemPreferencesInfoBinding.bind(locationItem);

      id = R.id.lookingForContainer;
      LinearLayout lookingForContainer = rootView.findViewById(id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.lookingForItem;
      View lookingForItem = rootView.findViewById(id);
      if (lookingForItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_lookingForItem = ItemPreferencesInfoBinding.bind(lookingForItem);

      id = R.id.maritalStatusContainer;
      LinearLayout maritalStatusContainer = rootView.findViewById(id);
      if (maritalStatusContainer == null) {
        break missingId;
      }

      id = R.id.maritalStatusItem;
      View maritalStatusItem = rootView.findViewById(id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_maritalStatusItem = ItemPreferencesInfoBinding.bind(maritalStatusItem);

      id = R.id.nativeAdContainer;
      // Checked like every other required view, so a layout without this container makes bind
      // throw rather than leave the field null.
      LinearLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.occupationContainer;
      LinearLayout occupationContainer = rootView.findViewById(id);
      if (occupationContainer == null) {
        break missingId;
      }

      id = R.id.occupationItem;
      View occupationItem = rootView.findViewById(id);
      if (occupationItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_occupationItem = ItemPreferencesInfoBinding.bind(occupationItem);

      id = R.id.profilePhotosRecyclerView;
      RecyclerView profilePhotosRecyclerView = rootView.findViewById(id);
      if (profilePhotosRecyclerView == null) {
        break missingId;
      }

      // All seventeen child views and nested bindings are in hand by this point. The root cast is
      // the last step that can fail, throwing ClassCastException if the root is not a
      // RelativeLayout.
      return new ContentNewProfileBinding((RelativeLayout) rootView, childrenContainer,
          binding_childrenItem, descriptionTextView, displayNameTextView, educationContainer,
          binding_educationItem, lastActiveAtTextView, locationContainer, binding_locationItem,
          lookingForContainer, binding_lookingForItem, maritalStatusContainer,
          binding_maritalStatusItem, nativeAdContainer, occupationContainer, binding_occupationItem,
          profilePhotosRecyclerView);
    }
    // id still holds the value set just before the failing lookup. For example, if lookingForItem
    // and occupationItem are both absent, the walk stops at lookingForItem and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
