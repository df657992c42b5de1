/*
 * Holds typed references to the views of the content_complete_profile layout: the age range slider
 * and its text, the birthday row, the two gender rows, the two looking-for rows and the four
 * intent option rows. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each child by id, stops at the first one it cannot find, and otherwise passes them
 * all to the private constructor. Every field is final and set once, so an instance reflects
 * exactly the one view tree it was built from; a new tree needs a new bind call.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

import io.apptik.widget.MultiSlider;

/**
 * Implements ViewBinding so code that works with any binding can reach the top view through
 * getRoot; here that top view is a RelativeLayout.
 */
public final class ContentCompleteProfileBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it receives to RelativeLayout,
   * so a root of any other class fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the io.apptik MultiSlider, so the view under this id must be that class; the text
   * view below is a separate view that this class never updates from the slider.
   */
  @NonNull
  public final MultiSlider ageRangeMultiSlider;

  @NonNull
  public final TextView ageRangeTextView;

  /**
   * A LinearLayout row, not a Button, so click listeners go on the layout itself.
   */
  @NonNull
  public final LinearLayout birthdayButton;

  @NonNull
  public final TextView birthdayTextView;

  /**
   * Each option row is a RelativeLayout paired with an ImageView, and the intent rows also carry a
   * TextView; this class keeps no selection state, so any one-choice rule between rows must be
   * kept by the caller.
   */
  @NonNull
  public final RelativeLayout lookingForFemaleButton;

  @NonNull
  public final ImageView lookingForFemaleImageView;

  @NonNull
  public final RelativeLayout lookingForMaleButton;

  @NonNull
  public final ImageView lookingForMaleImageView;

  @NonNull
  public final RelativeLayout toFriendshipAndMeetPeopleButton;

  @NonNull
  public final ImageView toFriendshipAndMeetPeopleImageView;

  @NonNull
  public final TextView toFriendshipAndMeetPeopleTextView;

  @NonNull
  public final RelativeLayout toFunButton;

  @NonNull
  public final ImageView toFunImageView;

  @NonNull
  public final TextView toFunTextView;

  @NonNull
  public final RelativeLayout toIWouldRatherNotSpecifyButton;

  @NonNull
  public final ImageView toIWouldRatherNotSpecifyImageView;

  @NonNull
  public final TextView toIWouldRatherNotSpecifyTextView;

  @NonNull
  public final RelativeLayout toStableRelationshipButton;

  @NonNull
  public final ImageView toStableRelationshipImageView;

  @NonNull
  public final TextView toStableRelationshipTextView;

  @NonNull
  public final RelativeLayout youAreFemaleButton;

  @NonNull
  public final ImageView youAreFemaleImageView;

  @NonNull
  public final RelativeLayout youAreMaleButton;

  @NonNull
  public final ImageView youAreMaleImageView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * it only stores references and does no lookups.
   */
  private ContentCompleteProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiSlider ageRangeMultiSlider, @NonNull TextView ageRangeTextView,
      @NonNull LinearLayout birthdayButton, @NonNull TextView birthdayTextView,
      @NonNull RelativeLayout lookingForFemaleButton,
      @NonNull ImageView lookingForFemaleImageView, @NonNull RelativeLayout lookingForMaleButton,
      @NonNull ImageView lookingForMaleImageView,
      @NonNull RelativeLayout toFriendshipAndMeetPeopleButton,
      @NonNull ImageView toFriendshipAndMeetPeopleImageView,
      @NonNull TextView toFriendshipAndMeetPeopleTextView, @NonNull RelativeLayout toFunButton,
      @NonNull ImageView toFunImageView, @NonNull TextView toFunTextView,
      @NonNull RelativeLayout toIWouldRatherNotSpecifyButton,
      @NonNull ImageView toIWouldRatherNotSpecifyImageView,
      @NonNull TextView toIWouldRatherNotSpecifyTextView,
      @NonNull RelativeLayout toStableRelationshipButton,
      @NonNull ImageView toStableRelationshipImageView,
      @NonNull TextView toStableRelationshipTextView, @NonNull RelativeLayout youAreFemaleButton,
      @NonNull ImageView youAreFemaleImageView, @NonNull RelativeLayout youAreMaleButton,
      @NonNull ImageView youAreMaleImageView) {
    this.rootView = rootView;
    this.ageRangeMultiSlider = ageRangeMultiSlider;
    this.ageRangeTextView = ageRangeTextView;
    this.birthdayButton = birthdayButton;
    this.birthdayTextView = birthdayTextView;
    this.lookingForFemaleButton = lookingForFemaleButton;
    this.lookingForFemaleImageView = lookingForFemaleImageView;
    this.lookingForMaleButton = lookingForMaleButton;
    this.lookingForMaleImageView = lookingForMaleImageView;
    this.toFriendshipAndMeetPeopleButton = toFriendshipAndMeetPeopleButton;
    this.toFriendshipAndMeetPeopleImageView = toFriendshipAndMeetPeopleImageView;
    this.toFriendshipAndMeetPeopleTextView = toFriendshipAndMeetPeopleTextView;
    this.toFunButton = toFunButton;
    this.toFunImageView = toFunImageView;
    this.toFunTextView = toFunTextView;
    this.toIWouldRatherNotSpecifyButton = toIWouldRatherNotSpecifyButton;
    this.toIWouldRatherNotSpecifyImageView = toIWouldRatherNotSpecifyImageView;
    this.toIWouldRatherNotSpecifyTextView = toIWouldRatherNotSpecifyTextView;
    this.toStableRelationshipButton = toStableRelationshipButton;
    this.toStableRelationshipImageView = toStableRelationshipImageView;
    this.toStableRelationshipTextView = toStableRelationshipTextView;
    this.youAreFemaleButton = youAreFemaleButton;
    this.youAreFemaleImageView = youAreFemaleImageView;
    this.youAreMaleButton = youAreMaleButton;
    this.youAreMaleImageView = youAreMaleImageView;
  }

  /**
   * Returns the same final RelativeLayout on every call, the single view a caller places on screen
   * for this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are ignored until the view is added to a parent.
   */
  @NonNull
  public static ContentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's LayoutParams from the
    // parent's type without attaching; passing true would make inflate return parent rather than
    // this layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.content_complete_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCompleteProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // Each step stores its id and then breaks out on null, so only the first absent view in this
    // order is reported; for example, if both birthdayButton and youAreMaleButton were absent, the
    // message would name only birthdayButton's id.
    missingId: {
      id = R.id.ageRangeMultiSlider;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view with this id but the wrong class throws ClassCastException here rather
      // than reaching the null check.
      MultiSlider ageRangeMultiSlider = rootView.findViewById(id);
      if (ageRangeMultiSlider == null) {
        break missingId;
      }

      id = R.id.ageRangeTextView;
      TextView ageRangeTextView = rootView.findViewById(id);
      if (ageRangeTextView == null) {
        break missingId;
      }

      id = R.id.birthdayButton;
      LinearLayout birthdayButton = rootView.findViewById(id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      TextView birthdayTextView = rootView.findViewById(id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.lookingForFemaleButton;
      RelativeLayout lookingForFemaleButton = rootView.findViewById(id);
      if (lookingForFemaleButton == null) {
        break missingId;
      }

      id = R.id.lookingForFemaleImageView;
      ImageView lookingForFemaleImageView = rootView.findViewById(id);
      if (lookingForFemaleImageView == null) {
        break missingId;
      }

      id = R.id.lookingForMaleButton;
      RelativeLayout lookingForMaleButton = rootView.findViewById(id);
      if (lookingForMaleButton == null) {
        break missingId;
      }

      id = R.id.lookingForMaleImageView;
      ImageView lookingForMaleImageView = rootView.findViewById(id);
      if (lookingForMaleImageView == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleButton;
      RelativeLayout toFriendshipAndMeetPeopleButton = rootView.findViewById(id);
      if (toFriendshipAndMeetPeopleButton == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleImageView;
      ImageView toFriendshipAndMeetPeopleImageView = rootView.findViewById(id);
      if (toFriendshipAndMeetPeopleImageView == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleTextView;
      TextView toFriendshipAndMeetPeopleTextView = rootView.findViewById(id);
      if (toFriendshipAndMeetPeopleTextView == null) {
        break missingId;
      }

      id = R.id.toFunButton;
      RelativeLayout toFunButton = rootView.findViewById(id);
      if (toFunButton == null) {
        break missingId;
      }

      id = R.id.toFunImageView;
      ImageView toFunImageView = rootView.findViewById(id);
      if (toFunImageView == null) {
        break missingId;
      }

      id = R.id.toFunTextView;
      TextView toFunTextView = rootView.findViewById(id);
      if (toFunTextView == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyButton;
      RelativeLayout toIWouldRatherNotSpecifyButton = rootView.findViewById(id);
      if (toIWouldRatherNotSpecifyButton == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyImageView;
      ImageView toIWouldRatherNotSpecifyImageView = rootView.findViewById(id);
      if (toIWouldRatherNotSpecifyImageView == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyTextView;
      TextView toIWouldRatherNotSpecifyTextView = rootView.findViewById(id);
      if (toIWouldRatherNotSpecifyTextView == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipButton;
      RelativeLayout toStableRelationshipButton = rootView.findViewById(id);
      if (toStableRelationshipButton == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipImageView;
      ImageView toStableRelationshipImageView = rootView.findViewById(id);
      if (toStableRelationshipImageView == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipTextView;
      TextView toStableRelationshipTextView = rootView.findViewById(id);
      if (toStableRelationshipTextView == null) {
        break missingId;
      }

      id = R.id.youAreFemaleButton;
      RelativeLayout youAreFemaleButton = rootView.findViewById(id);
      if (youAreFemaleButton == null) {
        break missingId;
      }

      id = R.id.youAreFemaleImageView;
      ImageView youAreFemaleImageView = rootView.findViewById(id);
      if (youAreFemaleImageView == null) {
        break missingId;
      }

      id = R.id.youAreMaleButton;
      RelativeLayout youAreMaleButton = rootView.findViewById(id);
      if (youAreMaleButton == null) {
        break missingId;
      }

      // Last of the 24 lookups; reaching the return below means every field has a non-null view.
      id = R.id.youAreMaleImageView;
      ImageView youAreMaleImageView = rootView.findViewById(id);
      if (youAreMaleImageView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; the root is not checked by id.
      return new ContentCompleteProfileBinding((RelativeLayout) rootView, ageRangeMultiSlider,
          ageRangeTextView, birthdayButton, birthdayTextView, lookingForFemaleButton,
          lookingForFemaleImageView, lookingForMaleButton, lookingForMaleImageView,
          toFriendshipAndMeetPeopleButton, toFriendshipAndMeetPeopleImageView,
          toFriendshipAndMeetPeopleTextView, toFunButton, toFunImageView, toFunTextView,
          toIWouldRatherNotSpecifyButton, toIWouldRatherNotSpecifyImageView,
          toIWouldRatherNotSpecifyTextView, toStableRelationshipButton,
          toStableRelationshipImageView, toStableRelationshipTextView, youAreFemaleButton,
          youAreFemaleImageView, youAreMaleButton, youAreMaleImageView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: an absent view always ends in this NullPointerException, so a
    // caller that wants to recover must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
