/*
 * Gives typed access to the feedback form in the content_send_feedback layout: a body EditText,
 * five CheckBoxes, a subtitle TextView and a RelativeLayout with id send_button_relative_layout.
 * inflate creates the tree without attaching it, optionally adds it to parent, then passes it to
 * bind, which resolves each child by id beneath the root. bind either returns a fully populated
 * binding or throws, so every public field is non-null once an instance exists.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final CheckBox hardToUseCheckBox;

  @NonNull
  public final CheckBox iCanNotMakeFriendsCheckBox;

  @NonNull
  public final CheckBox likeAppCheckBox;

  @NonNull
  public final CheckBox notificationsAreAnnoying;

  @NonNull
  public final RelativeLayout sendButtonRelativeLayout;

  @NonNull
  public final CheckBox slowAndCrashCheckBox;

  @NonNull
  public final TextView subtitleTextView;

  private ContentSendFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bodyEditText, @NonNull CheckBox hardToUseCheckBox,
      @NonNull CheckBox iCanNotMakeFriendsCheckBox, @NonNull CheckBox likeAppCheckBox,
      @NonNull CheckBox notificationsAreAnnoying,
      @NonNull RelativeLayout sendButtonRelativeLayout,
      @NonNull CheckBox slowAndCrashCheckBox, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.hardToUseCheckBox = hardToUseCheckBox;
    this.iCanNotMakeFriendsCheckBox = iCanNotMakeFriendsCheckBox;
    this.likeAppCheckBox = likeAppCheckBox;
    this.notificationsAreAnnoying = notificationsAreAnnoying;
    this.sendButtonRelativeLayout = sendButtonRelativeLayout;
    this.slowAndCrashCheckBox = slowAndCrashCheckBox;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root instead of parent, so bind receives
    // the form itself. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.content_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSendFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first writes its id into id, so a break leaves id naming the missing view. For
    // example, with body_edit_text present but hard_to_use_check_box absent, id is
    // R.id.hard_to_use_check_box, and the six later ids are never searched.
    missingId: {
      id = R.id.body_edit_text;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.hard_to_use_check_box;
      CheckBox hardToUseCheckBox = rootView.findViewById(id);
      if (hardToUseCheckBox == null) {
        break missingId;
      }

      id = R.id.i_can_not_make_friends_check_box;
      CheckBox iCanNotMakeFriendsCheckBox = rootView.findViewById(id);
      if (iCanNotMakeFriendsCheckBox == null) {
        break missingId;
      }

      id = R.id.like_app_check_box;
      CheckBox likeAppCheckBox = rootView.findViewById(id);
      if (likeAppCheckBox == null) {
        break missingId;
      }

      id = R.id.notifications_are_annoying;
      CheckBox notificationsAreAnnoying = rootView.findViewById(id);
      if (notificationsAreAnnoying == null) {
        break missingId;
      }

      id = R.id.send_button_relative_layout;
      RelativeLayout sendButtonRelativeLayout = rootView.findViewById(id);
      if (sendButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.slow_and_crash_check_box;
      CheckBox slowAndCrashCheckBox = rootView.findViewById(id);
      if (slowAndCrashCheckBox == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root of another type passes
      // every lookup and then fails with ClassCastException.
      return new ContentSendFeedbackBinding((RelativeLayout) rootView, bodyEditText,
          hardToUseCheckBox, iCanNotMakeFriendsCheckBox, likeAppCheckBox, notificationsAreAnnoying,
          sendButtonRelativeLayout, slowAndCrashCheckBox, subtitleTextView);
    }
    // getResourceName gives the id in package:type/entry form, so in the example above the message
    // ends in id/hard_to_use_check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
