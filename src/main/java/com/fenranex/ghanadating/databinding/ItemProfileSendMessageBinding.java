/*
 * Provides typed access to the item_profile_send_message layout, whose RelativeLayout root holds
 * an icon, a LinearLayout and a text view for sending a message. Inflate creates the view tree and
 * passes it to bind, and bind resolves the three children by id in declaration order. Bind throws
 * if any child is absent, so a binding exists only when every field refers to a real view. Every
 * reference is final, so one binding serves one inflated row.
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

public final class ItemProfileSendMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sendMessageIconImageView;

  @NonNull
  public final LinearLayout sendMessageLinearLayout;

  @NonNull
  public final TextView sendMessageTextView;

  private ItemProfileSendMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sendMessageIconImageView,
      @NonNull LinearLayout sendMessageLinearLayout, @NonNull TextView sendMessageTextView) {
    this.rootView = rootView;
    this.sendMessageIconImageView = sendMessageIconImageView;
    this.sendMessageLinearLayout = sendMessageLinearLayout;
    this.sendMessageTextView = sendMessageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row inflated without a parent, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes the root's layout params, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_profile_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSendMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Checked first, so when it and later views are all absent, the icon is the id named in the
      // error.
      id = R.id.sendMessageIconImageView;
      ImageView sendMessageIconImageView = rootView.findViewById(id);
      if (sendMessageIconImageView == null) {
        break missingId;
      }

      id = R.id.sendMessageLinearLayout;
      LinearLayout sendMessageLinearLayout = rootView.findViewById(id);
      if (sendMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageTextView;
      TextView sendMessageTextView = rootView.findViewById(id);
      if (sendMessageTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; a different root type raises a
      // ClassCastException.
      return new ItemProfileSendMessageBinding((RelativeLayout) rootView,
          sendMessageIconImageView, sendMessageLinearLayout, sendMessageTextView);
    }
    // Uses the id of the lookup that returned null to build a readable NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
