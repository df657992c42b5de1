/*
 * Binds the content_report_user layout: a subtitle, five radio buttons, a body text field and a
 * send container. inflate builds the tree and passes its root to bind. bind searches for each of
 * the eight children by id in a fixed order and constructs the binding only if all of them are
 * present. The binding only holds references; it reads no view state and links no views together.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

/**
 * Instances exist only through bind, so all eight view fields are non-null.
 */
public final class ContentReportUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  /**
   * Each of the five RadioButton fields is looked up separately, and this class keeps no selection
   * state.
   */
  @NonNull
  public final RadioButton fakeProfileRadioButton;

  @NonNull
  public final RadioButton insultOrHarassmentRadioButton;

  @NonNull
  public final RadioButton pornographicContentOrInappropriateRadioButton;

  @NonNull
  public final RelativeLayout sendButtonRelativeLayout;

  @NonNull
  public final RadioButton spamRadioButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final RadioButton wrongSexRadioButton;

  private ContentReportUserBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bodyEditText, @NonNull RadioButton fakeProfileRadioButton,
      @NonNull RadioButton insultOrHarassmentRadioButton,
      @NonNull RadioButton pornographicContentOrInappropriateRadioButton,
      @NonNull RelativeLayout sendButtonRelativeLayout, @NonNull RadioButton spamRadioButton,
      @NonNull TextView subtitleTextView, @NonNull RadioButton wrongSexRadioButton) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.fakeProfileRadioButton = fakeProfileRadioButton;
    this.insultOrHarassmentRadioButton = insultOrHarassmentRadioButton;
    this.pornographicContentOrInappropriateRadioButton = pornographicContentOrInappropriateRadioButton;
    this.sendButtonRelativeLayout = sendButtonRelativeLayout;
    this.spamRadioButton = spamRadioButton;
    this.subtitleTextView = subtitleTextView;
    this.wrongSexRadioButton = wrongSexRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself, which bind then searches.
    // Any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.content_report_user, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each step overwrites id before searching, and the first null lookup breaks out. For example,
    // with the edit text present but spam_radio_button missing, id ends as R.id.spam_radio_button
    // and no later view is checked.
    missingId: {
      // Uses the same id name as the body field in content_reply. Each binding searches only its
      // own root, so the two do not clash.
      id = R.id.body_edit_text;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.fake_profile_radio_button;
      RadioButton fakeProfileRadioButton = rootView.findViewById(id);
      if (fakeProfileRadioButton == null) {
        break missingId;
      }

      id = R.id.insult_or_harassment_radio_button;
      RadioButton insultOrHarassmentRadioButton = rootView.findViewById(id);
      if (insultOrHarassmentRadioButton == null) {
        break missingId;
      }

      id = R.id.pornographic_content_or_inappropriate_radio_button;
      RadioButton pornographicContentOrInappropriateRadioButton = rootView.findViewById(id);
      if (pornographicContentOrInappropriateRadioButton == null) {
        break missingId;
      }

      id = R.id.send_button_relative_layout;
      RelativeLayout sendButtonRelativeLayout = rootView.findViewById(id);
      if (sendButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.spam_radio_button;
      RadioButton spamRadioButton = rootView.findViewById(id);
      if (spamRadioButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.wrong_sex_radio_button;
      RadioButton wrongSexRadioButton = rootView.findViewById(id);
      if (wrongSexRadioButton == null) {
        break missingId;
      }

      // The root is cast at construction, so a root that is not a RelativeLayout throws
      // ClassCastException only after all eight lookups pass.
      return new ContentReportUserBinding((RelativeLayout) rootView, bodyEditText,
          fakeProfileRadioButton, insultOrHarassmentRadioButton,
          pornographicContentOrInappropriateRadioButton, sendButtonRelativeLayout, spamRadioButton,
          subtitleTextView, wrongSexRadioButton);
    }
    // Converts the failed int id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
