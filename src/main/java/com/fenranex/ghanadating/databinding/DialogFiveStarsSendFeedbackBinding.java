/*
 * Binds the dialog_five_stars_send_feedback layout, whose LinearLayout root must contain a single
 * EditText for feedback text. inflate builds the tree and calls bind. bind either returns a
 * binding holding both views or throws a NullPointerException naming the missing EditText ID.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class DialogFiveStarsSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogFiveStarsSendFeedbackBodyEditText;

  private DialogFiveStarsSendFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogFiveStarsSendFeedbackBodyEditText) {
    this.rootView = rootView;
    this.dialogFiveStarsSendFeedbackBodyEditText = dialogFiveStarsSendFeedbackBodyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiveStarsSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiveStarsSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach disabled returns the layout root itself. When attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_five_stars_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiveStarsSendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the EditText ID was not found under
    // rootView.
    missingId: {
      id = R.id.dialog_five_stars_send_feedback_body_edit_text;
      EditText dialogFiveStarsSendFeedbackBodyEditText = rootView.findViewById(id);
      if (dialogFiveStarsSendFeedbackBodyEditText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new DialogFiveStarsSendFeedbackBinding((LinearLayout) rootView,
          dialogFiveStarsSendFeedbackBodyEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
