/*
 * Binds the view_like_or_not_discovery layout, a FrameLayout root holding a profile photo, a
 * progress bar, a name and distance container with two text views, and a user information view.
 * inflate creates the tree, then bind checks that all six ids resolve before returning an
 * immutable holder. Lookups run in declaration order, and the first id not found becomes the
 * subject of the NullPointerException thrown by bind. The root is reached only through getRoot.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ViewLikeOrNotDiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * Looked up separately from the two text views; bind does not check that they sit inside it.
   */
  @NonNull
  public final LinearLayout nameAndDistanceContainer;

  @NonNull
  public final ImageView profilePhotoImageView;

  /**
   * Required like the other views: a layout without this id cannot be bound, even if it is never
   * shown.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout userInformationActionView;

  /**
   * Private; bind is the only caller, after every lookup succeeds.
   */
  private ViewLikeOrNotDiscoveryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView displayNameTextView, @NonNull TextView distanceTextView,
      @NonNull LinearLayout nameAndDistanceContainer, @NonNull ImageView profilePhotoImageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout userInformationActionView) {
    this.rootView = rootView;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.nameAndDistanceContainer = nameAndDistanceContainer;
    this.profilePhotoImageView = profilePhotoImageView;
    this.progressBar = progressBar;
    this.userInformationActionView = userInformationActionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is the separate addView step
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_like_or_not_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeOrNotDiscoveryBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one leaves its id for the exception.
    int id;
    missingId: {
      // These ids are camelCase, unlike some other layouts, so the R.id names match the field
      // names exactly.
      id = R.id.displayNameTextView;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        // With displayNameTextView absent, id still holds R.id.displayNameTextView and none of the
        // later five lookups run.
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = rootView.findViewById(id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.nameAndDistanceContainer;
      LinearLayout nameAndDistanceContainer = rootView.findViewById(id);
      if (nameAndDistanceContainer == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        // Example: if the first four views resolve and this lookup fails, the exception names the
        // progressBar id even if userInformationActionView is also missing.
        break missingId;
      }

      id = R.id.userInformationActionView;
      RelativeLayout userInformationActionView = rootView.findViewById(id);
      if (userInformationActionView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once all six views are found; a root of another type
      // then throws ClassCastException.
      return new ViewLikeOrNotDiscoveryBinding((FrameLayout) rootView, displayNameTextView,
          distanceTextView, nameAndDistanceContainer, profilePhotoImageView, progressBar,
          userInformationActionView);
    }
    // getResourceName produces the package:type/entry name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
