/*
 * Binds the fragment_conversation layout, exposing the message list, the text input, the send and
 * attachment containers and the surrounding containers as typed fields. Callers inflate through an
 * inflate overload, which delegates to bind, or call bind on a view they inflated themselves. bind
 * finds nine children under the root in a fixed order and constructs the binding only when all are
 * present. The first absent one ends the search and raises an exception naming its resource, so a
 * returned binding never holds a null view.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout attachmentRelativeLayout;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout contentConversation;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final RelativeLayout newMessageContainer;

  @NonNull
  public final EditText newMessageEditText;

  @NonNull
  public final RelativeLayout sendRelativeLayout;

  private FragmentConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentRelativeLayout, @NonNull RelativeLayout bannerContainer,
      @NonNull RelativeLayout bottomContainer, @NonNull LinearLayout contentContainer,
      @NonNull RelativeLayout contentConversation, @NonNull RecyclerView messagesRecyclerView,
      @NonNull RelativeLayout newMessageContainer, @NonNull EditText newMessageEditText,
      @NonNull RelativeLayout sendRelativeLayout) {
    this.rootView = rootView;
    this.attachmentRelativeLayout = attachmentRelativeLayout;
    this.bannerContainer = bannerContainer;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.contentConversation = contentConversation;
    this.messagesRecyclerView = messagesRecyclerView;
    this.newMessageContainer = newMessageContainer;
    this.newMessageEditText = newMessageEditText;
    this.sendRelativeLayout = sendRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so a
    // caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // findViewById searches the root and all its descendants, so each child may sit at any depth
    // in the layout; the order of the checks decides which id the error names when several are
    // missing.
    missingId: {
      id = R.id.attachmentRelativeLayout;
      RelativeLayout attachmentRelativeLayout = rootView.findViewById(id);
      if (attachmentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Some ids use underscores while their fields use camel case, so bottom_container maps to
      // bottomContainer; renaming the id in the layout means changing this constant, not the
      // field.
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_conversation;
      RelativeLayout contentConversation = rootView.findViewById(id);
      if (contentConversation == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = rootView.findViewById(id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_message_container;
      RelativeLayout newMessageContainer = rootView.findViewById(id);
      if (newMessageContainer == null) {
        break missingId;
      }

      id = R.id.newMessageEditText;
      EditText newMessageEditText = rootView.findViewById(id);
      if (newMessageEditText == null) {
        break missingId;
      }

      id = R.id.sendRelativeLayout;
      RelativeLayout sendRelativeLayout = rootView.findViewById(id);
      if (sendRelativeLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all nine
      // lookups have already succeeded.
      return new FragmentConversationBinding((RelativeLayout) rootView, attachmentRelativeLayout,
          bannerContainer, bottomContainer, contentContainer, contentConversation,
          messagesRecyclerView, newMessageContainer, newMessageEditText, sendRelativeLayout);
    }
    // getResourceName turns the int id kept from the last assignment into its full
    // package:type/entry name, so the message shows which view was missing instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
