/*
 * Binds the content_conversation_group_info layout: a list view, a settings section that is bound
 * through its own binding class, and a space view. bind looks up the list, then the settings view,
 * then binds the settings view's children, and only then looks up the space view. An absent view
 * at any step ends in a NullPointerException.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentConversationGroupInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView conversationGroupInfoRecyclerView;

  /**
   * A nested binding rather than a view: its own fields give access to the views inside the
   * settings section.
   */
  @NonNull
  public final ContentConversationGroupInfoItemSettingsBinding settings;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View space;

  private ContentConversationGroupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView conversationGroupInfoRecyclerView,
      @NonNull ContentConversationGroupInfoItemSettingsBinding settings, @NonNull View space) {
    this.rootView = rootView;
    this.conversationGroupInfoRecyclerView = conversationGroupInfoRecyclerView;
    this.settings = settings;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_conversation_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent id in the order list, settings, space is the one reported.
   */
  @NonNull
  public static ContentConversationGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conversation_group_info_recycler_view;
      RecyclerView conversationGroupInfoRecyclerView = rootView.findViewById(id);
      if (conversationGroupInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.settings;
      // Found as a plain View, because it is only handed on to the nested bind and never stored
      // directly.
      View settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }
      // This nested bind runs before space is checked and throws its own exception naming an id
      // from the settings section, so a broken settings section is reported even when space is
      // absent too.
      ContentConversationGroupInfoItemSettingsBinding binding_settings = ContentConversationGroupInfoItemSettingsBinding.bind(settings);

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      return new ContentConversationGroupInfoBinding((RelativeLayout) rootView,
          conversationGroupInfoRecyclerView, binding_settings, space);
    }
    // Turns the id of the last failed lookup in this method into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
