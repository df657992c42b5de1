/*
 * Wraps the navigation header layout in an object holding typed references to its profile photo,
 * settings container and welcome text views, so callers skip repeated lookups. Both inflate
 * overloads funnel into bind, which finds each child by ID under the root and builds an instance
 * only when all three are found. The references are final and set once at construction, so a
 * binding keeps pointing at the views of the tree it was bound to.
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

public final class NavigationViewHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navProfilePhotoImageView;

  @NonNull
  public final RelativeLayout navSettingsRelativeLayout;

  @NonNull
  public final TextView navWelcomeDisplayNameTextView;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private NavigationViewHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navProfilePhotoImageView,
      @NonNull RelativeLayout navSettingsRelativeLayout,
      @NonNull TextView navWelcomeDisplayNameTextView) {
    this.rootView = rootView;
    this.navProfilePhotoImageView = navProfilePhotoImageView;
    this.navSettingsRelativeLayout = navSettingsRelativeLayout;
    this.navWelcomeDisplayNameTextView = navWelcomeDisplayNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so layout parameters declared on the layout's root are not applied
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters. Attaching
    // is a separate addView step, so the returned root is the inflated layout and not the parent.
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.navigation_view_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewHomeHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.nav_profile_photo_image_view;
      ImageView navProfilePhotoImageView = rootView.findViewById(id);
      if (navProfilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.nav_settings_relative_layout;
      RelativeLayout navSettingsRelativeLayout = rootView.findViewById(id);
      if (navSettingsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.nav_welcome_display_name_text_view;
      TextView navWelcomeDisplayNameTextView = rootView.findViewById(id);
      if (navWelcomeDisplayNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout; any other type throws
      // ClassCastException.
      return new NavigationViewHomeHeaderBinding((LinearLayout) rootView, navProfilePhotoImageView,
          navSettingsRelativeLayout, navWelcomeDisplayNameTextView);
    }
    // This line runs only after a break, so id holds the lookup that failed. For example, if the
    // settings container is absent, id is R.id.nav_settings_relative_layout and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
