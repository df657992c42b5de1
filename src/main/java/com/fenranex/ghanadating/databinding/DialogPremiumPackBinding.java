/*
 * Gives typed access to the views of the dialog_premium_pack layout. These are close and
 * call-to-action containers, a header, a feature list, a progress bar, a logo and three feature
 * icons. Both inflate overloads inflate that layout and call bind. bind looks up nine child views
 * in a fixed order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent view. The fields are final,
 * so the binding always refers to the tree it was built from.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class DialogPremiumPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeButtonContainer;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final RelativeLayout getPremiumContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Filled from the img_favorite ID, the same one the exit dialog bindings use for their logo, not
   * from an ID named after this field.
   */
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView seeWhoLikesYouIcon;

  @NonNull
  public final ImageView seeWhoVisitsYourProfileIcon;

  @NonNull
  public final ImageView turnOffAdsIcon;

  private DialogPremiumPackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeButtonContainer, @NonNull LinearLayout featureContainer,
      @NonNull RelativeLayout getPremiumContainer, @NonNull RelativeLayout headerContainer,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView logoImageView,
      @NonNull ImageView seeWhoLikesYouIcon, @NonNull ImageView seeWhoVisitsYourProfileIcon,
      @NonNull ImageView turnOffAdsIcon) {
    this.rootView = rootView;
    this.closeButtonContainer = closeButtonContainer;
    this.featureContainer = featureContainer;
    this.getPremiumContainer = getPremiumContainer;
    this.headerContainer = headerContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.logoImageView = logoImageView;
    this.seeWhoLikesYouIcon = seeWhoLikesYouIcon;
    this.seeWhoVisitsYourProfileIcon = seeWhoVisitsYourProfileIcon;
    this.turnOffAdsIcon = turnOffAdsIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the value returned is the layout root
    // that bind expects. Attaching happens afterwards by hand, and that requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_premium_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumPackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves id on the failing view, and
    // views after it are never searched. For instance, if headerContainer is missing, the three
    // container lookups before it succeed and the error names headerContainer.
    missingId: {
      id = R.id.closeButtonContainer;
      RelativeLayout closeButtonContainer = rootView.findViewById(id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.featureContainer;
      LinearLayout featureContainer = rootView.findViewById(id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.getPremiumContainer;
      RelativeLayout getPremiumContainer = rootView.findViewById(id);
      if (getPremiumContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.seeWhoLikesYouIcon;
      ImageView seeWhoLikesYouIcon = rootView.findViewById(id);
      if (seeWhoLikesYouIcon == null) {
        break missingId;
      }

      id = R.id.seeWhoVisitsYourProfileIcon;
      ImageView seeWhoVisitsYourProfileIcon = rootView.findViewById(id);
      if (seeWhoVisitsYourProfileIcon == null) {
        break missingId;
      }

      id = R.id.turnOffAdsIcon;
      ImageView turnOffAdsIcon = rootView.findViewById(id);
      if (turnOffAdsIcon == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout; a layout whose root is another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogPremiumPackBinding((RelativeLayout) rootView, closeButtonContainer,
          featureContainer, getPremiumContainer, headerContainer, loadingProgressBar, logoImageView,
          seeWhoLikesYouIcon, seeWhoVisitsYourProfileIcon, turnOffAdsIcon);
    }
    // Reached only through a break; getResourceName turns the stored ID into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
