/*
 * Binds the content_notifications_list layout, whose RelativeLayout root is exposed both through
 * getRoot and as the contentNotificationsList field, together with a RecyclerView and a TextView
 * found by id. The inflate overloads inflate without attaching, optionally add the result to the
 * parent, and then delegate to bind. bind either returns a binding with every view present or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentNotificationsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentNotificationsList;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentNotificationsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentNotificationsList,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentNotificationsList = contentNotificationsList;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // requires. A caller asking to attach must also supply a non-null parent.
    View root = inflater.inflate(R.layout.content_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as contentNotificationsList, so a root that is not a RelativeLayout fails
      // with ClassCastException here, before any lookup runs.
      RelativeLayout contentNotificationsList = (RelativeLayout) rootView;

      // The recycler view is checked before the text view, so if both are absent the message names
      // only notifications_recycler_view.
      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = rootView.findViewById(id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentNotificationsListBinding((RelativeLayout) rootView,
          contentNotificationsList, notificationsRecyclerView, welcomeTextView);
    }
    // Only reached after a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
