/*
 * Binds the content_notifications_settings layout, exposing its RelativeLayout root as
 * contentNotificationsSettings and a single RecyclerView found by id. The inflate overloads
 * inflate the layout without attaching, attach it by hand on request, and then call bind. bind
 * returns only when the recycler view is present; otherwise it throws a NullPointerException
 * naming the id.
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

public final class ContentNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentNotificationsSettings;

  @NonNull
  public final RecyclerView contentNotificationsSettingsRecyclerView;

  private ContentNotificationsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentNotificationsSettings,
      @NonNull RecyclerView contentNotificationsSettingsRecyclerView) {
    this.rootView = rootView;
    this.contentNotificationsSettings = contentNotificationsSettings;
    this.contentNotificationsSettingsRecyclerView = contentNotificationsSettingsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root. A caller passing
    // true for attachToParent must supply a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.content_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused as the contentNotificationsSettings field. A root of another type
      // throws ClassCastException here, before the recycler view is looked up.
      RelativeLayout contentNotificationsSettings = (RelativeLayout) rootView;

      // This lookup is the only one that can break out of the block, so any NullPointerException
      // from bind concerns this id.
      id = R.id.content_notifications_settings_recycler_view;
      RecyclerView contentNotificationsSettingsRecyclerView = rootView.findViewById(id);
      if (contentNotificationsSettingsRecyclerView == null) {
        break missingId;
      }

      return new ContentNotificationsSettingsBinding((RelativeLayout) rootView,
          contentNotificationsSettings, contentNotificationsSettingsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, e.g. "Missing required view with ID:
    // com.fenranex.ghanadating:id/content_notifications_settings_recycler_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
