/*
 * Gives typed access to the content_discovery_settings layout, whose root serves as
 * contentSettings and holds the settings list. bind requires the list to be present, so a binding
 * from either inflate overload never has a null list.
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

public final class ContentDiscoverySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set by bind to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentSettings;

  @NonNull
  public final RecyclerView discoverySettingsRecyclerView;

  private ContentDiscoverySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSettings,
      @NonNull RecyclerView discoverySettingsRecyclerView) {
    this.rootView = rootView;
    this.contentSettings = contentSettings;
    this.discoverySettingsRecyclerView = discoverySettingsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoverySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDiscoverySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root with parent's layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.content_discovery_settings, parent, false);
    // True requires a non-null parent; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoverySettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      // The cast throws ClassCastException for a root that is not a RelativeLayout, before the
      // list is searched.
      RelativeLayout contentSettings = (RelativeLayout) rootView;

      id = R.id.discovery_settings_recycler_view;
      RecyclerView discoverySettingsRecyclerView = rootView.findViewById(id);
      if (discoverySettingsRecyclerView == null) {
        break missingId;
      }

      return new ContentDiscoverySettingsBinding((RelativeLayout) rootView, contentSettings,
          discoverySettingsRecyclerView);
    }
    // Reached only when the list lookup breaks; id then names discovery_settings_recycler_view
    // through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
