/*
 * Binds the content_settings layout, exposing its RelativeLayout root twice, as getRoot and as
 * contentSettings, plus the RecyclerView with id settings_recycler_view. The inflate pair builds
 * the tree and defers to bind. bind performs the single required lookup and throws
 * NullPointerException naming the id if it fails.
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

public final class ContentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentSettings;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  private ContentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSettings,
      @NonNull RecyclerView settingsRecyclerView) {
    this.rootView = rootView;
    this.contentSettings = contentSettings;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root, not parent. Attaching, when
    // requested, is done by the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookup means a root that is not a RelativeLayout throws
      // ClassCastException before the missing-view check. A null root passes the cast and then
      // throws on findViewById.
      RelativeLayout contentSettings = (RelativeLayout) rootView;

      id = R.id.settings_recycler_view;
      RecyclerView settingsRecyclerView = rootView.findViewById(id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      return new ContentSettingsBinding((RelativeLayout) rootView, contentSettings,
          settingsRecyclerView);
    }
    // id can only hold settings_recycler_view here, the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
