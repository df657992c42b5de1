/*
 * Holds typed references to the views of the item_new_profile_all layout so callers can reach them
 * without their own findViewById calls. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child by id, wraps the six included info rows with
 * ItemPreferencesInfoBinding and the report row with
 * ItemPreferencesBigTextBlockSecondaryLightTextBinding, and hands everything to the private
 * constructor. Lookups stop at the first absent id, which is reported in a NullPointerException,
 * so a built instance has every looked-up view set.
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

public final class ItemNewProfileAllBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout, kept private and exposed only through
   * getRoot; it is the same object that was searched for the children.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout childrenContainer;

  /**
   * Built by ItemPreferencesInfoBinding.bind on the included childrenItem view; the other five
   * fields typed ItemPreferencesInfoBinding are produced the same way from their own include
   * roots.
   */
  @NonNull
  public final ItemPreferencesInfoBinding childrenItem;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final LinearLayout educationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding educationItem;

  @NonNull
  public final RelativeLayout followButton;

  @NonNull
  public final RelativeLayout followerButtonContainer;

  @NonNull
  public final TextView followerButtonTextView;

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

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final LinearLayout occupationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding occupationItem;

  @NonNull
  public final RecyclerView profilePhotosRecyclerView;

  @NonNull
  public final LinearLayout reportUserContainer;

  /**
   * Built by ItemPreferencesBigTextBlockSecondaryLightTextBinding.bind, which requires a
   * titleTextView inside the report row. A row without one makes this bind throw even though
   * reportUserItem itself was found.
   */
  @NonNull
  public final ItemPreferencesBigTextBlockSecondaryLightTextBinding reportUserItem;

  @NonNull
  public final RelativeLayout sendMessageButton;

  @NonNull
  public final RelativeLayout sendMessageButtonContainer;

  @NonNull
  public final TextView sendMessageButtonTextView;

  @NonNull
  public final LinearLayout topActionButtonsContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. It
   * only stores references and does no lookup of its own.
   */
  private ItemNewProfileAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull ItemPreferencesInfoBinding childrenItem,
      @NonNull TextView displayNameTextView, @NonNull LinearLayout educationContainer,
      @NonNull ItemPreferencesInfoBinding educationItem, @NonNull RelativeLayout followButton,
      @NonNull RelativeLayout followerButtonContainer, @NonNull TextView followerButtonTextView,
      @NonNull TextView lastActiveAtTextView, @NonNull LinearLayout locationContainer,
      @NonNull ItemPreferencesInfoBinding locationItem, @NonNull LinearLayout lookingForContainer,
      @NonNull ItemPreferencesInfoBinding lookingForItem,
      @NonNull LinearLayout maritalStatusContainer,
      @NonNull ItemPreferencesInfoBinding maritalStatusItem,
      @NonNull LinearLayout nativeAdContainer, @NonNull LinearLayout occupationContainer,
      @NonNull ItemPreferencesInfoBinding occupationItem,
      @NonNull RecyclerView profilePhotosRecyclerView, @NonNull LinearLayout reportUserContainer,
      @NonNull ItemPreferencesBigTextBlockSecondaryLightTextBinding reportUserItem,
      @NonNull RelativeLayout sendMessageButton,
      @NonNull RelativeLayout sendMessageButtonContainer,
      @NonNull TextView sendMessageButtonTextView,
      @NonNull LinearLayout topActionButtonsContainer) {
    this.rootLayout = rootView;
    this.childrenContainer = childrenContainer;
    this.childrenItem = childrenItem;
    this.displayNameTextView = displayNameTextView;
    this.educationContainer = educationContainer;
    this.educationItem = educationItem;
    this.followButton = followButton;
    this.followerButtonContainer = followerButtonContainer;
    this.followerButtonTextView = followerButtonTextView;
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
    this.reportUserContainer = reportUserContainer;
    this.reportUserItem = reportUserItem;
    this.sendMessageButton = sendMessageButton;
    this.sendMessageButtonContainer = sendMessageButtonContainer;
    this.sendMessageButtonTextView = sendMessageButtonTextView;
    this.topActionButtonsContainer = topActionButtonsContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemNewProfileAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProfileAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards. Passing parent still
    // lets the inflater build the root's layout params from it, while the value kept here stays
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_new_profile_all, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this dereferences null and throws
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so this also works on a hierarchy
   * inflated elsewhere, as long as it contains every required id.
   */
  @NonNull
  public static ItemNewProfileAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return inside it.
    // Execution only reaches the code after the block when a lookup failed.
    missingId: {
      id = R.id.childrenContainer;
      // The cast assumes this id belongs to a LinearLayout; a view of another type under the id
      // throws ClassCastException instead of the missing-view error.
      LinearLayout childrenContainer = (LinearLayout) rootView.findViewById(id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.childrenItem;
      // Included rows are fetched as plain View so the null check covers the include root before
      // the nested bind runs. Any exception from that nested bind propagates unchanged.
      View childrenItem = rootView.findViewById(id);
      if (childrenItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_childrenItem = ItemPreferencesInfoBinding.bind(childrenItem);

      id = R.id.displayNameTextView;
      TextView displayNameTextView = (TextView) rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.educationContainer;
      LinearLayout educationContainer = (LinearLayout) rootView.findViewById(id);
      if (educationContainer == null) {
        break missingId;
      }

      // Example: if the layout lacks educationItem, the four earlier lookups succeed, id becomes
      // R.id.educationItem, this check fails, and the error names educationItem, not any later id.
      id = R.id.educationItem;
      View educationItem = rootView.findViewById(id);
      if (educationItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_educationItem = ItemPreferencesInfoBinding.bind(educationItem);

      id = R.id.followButton;
      RelativeLayout followButton = (RelativeLayout) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followerButtonContainer;
      RelativeLayout followerButtonContainer = (RelativeLayout) rootView.findViewById(id);
      if (followerButtonContainer == null) {
        break missingId;
      }

      id = R.id.followerButtonTextView;
      TextView followerButtonTextView = (TextView) rootView.findViewById(id);
      if (followerButtonTextView == null) {
        break missingId;
      }

      id = R.id.lastActiveAtTextView;
      TextView lastActiveAtTextView = (TextView) rootView.findViewById(id);
      if (lastActiveAtTextView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = (LinearLayout) rootView.findViewById(id);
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
      LinearLayout lookingForContainer = (LinearLayout) rootView.findViewById(id);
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
      LinearLayout maritalStatusContainer = (LinearLayout) rootView.findViewById(id);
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
      LinearLayout nativeAdContainer = (LinearLayout) rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.occupationContainer;
      LinearLayout occupationContainer = (LinearLayout) rootView.findViewById(id);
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
      RecyclerView profilePhotosRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (profilePhotosRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportUserContainer;
      LinearLayout reportUserContainer = (LinearLayout) rootView.findViewById(id);
      if (reportUserContainer == null) {
        break missingId;
      }

      id = R.id.reportUserItem;
      View reportUserItem = rootView.findViewById(id);
      if (reportUserItem == null) {
        break missingId;
      }
      ItemPreferencesBigTextBlockSecondaryLightTextBinding binding_reportUserItem = ItemPreferencesBigTextBlockSecondaryLightTextBinding.bind(reportUserItem);

      id = R.id.sendMessageButton;
      RelativeLayout sendMessageButton = (RelativeLayout) rootView.findViewById(id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.sendMessageButtonContainer;
      RelativeLayout sendMessageButtonContainer = (RelativeLayout) rootView.findViewById(id);
      if (sendMessageButtonContainer == null) {
        break missingId;
      }

      id = R.id.sendMessageButtonTextView;
      TextView sendMessageButtonTextView = (TextView) rootView.findViewById(id);
      if (sendMessageButtonTextView == null) {
        break missingId;
      }

      id = R.id.topActionButtonsContainer;
      LinearLayout topActionButtonsContainer = (LinearLayout) rootView.findViewById(id);
      if (topActionButtonsContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found, so a wrongly
      // typed root shows up as ClassCastException and only when all children exist.
      return new ItemNewProfileAllBinding((RelativeLayout) rootView, childrenContainer,
          binding_childrenItem, displayNameTextView, educationContainer, binding_educationItem,
          followButton, followerButtonContainer, followerButtonTextView, lastActiveAtTextView,
          locationContainer, binding_locationItem, lookingForContainer, binding_lookingForItem,
          maritalStatusContainer, binding_maritalStatusItem, nativeAdContainer, occupationContainer,
          binding_occupationItem, profilePhotosRecyclerView, reportUserContainer,
          binding_reportUserItem, sendMessageButton, sendMessageButtonContainer,
          sendMessageButtonTextView, topActionButtonsContainer);
    }
    // id still holds the value of the lookup that failed, because each check breaks right after
    // assigning it. getResourceName returns it in package:type/entry form, ending for instance in
    // id/childrenContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
