/*
 * Binds the view_premium_option layout, a RelativeLayout root that also fills premiumOptionView,
 * so that field and rootView share one view. inflate builds the tree and bind requires two
 * descendants, the option button and its text view, found by id. The first missing one is reported
 * in a NullPointerException; the root's type is only checked after both lookups succeed.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ViewPremiumOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout premiumOptionButton;

  @NonNull
  public final TextView premiumOptionTextView;

  /**
   * Holds the root itself, assigned by casting rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout premiumOptionView;

  private ViewPremiumOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout premiumOptionButton, @NonNull TextView premiumOptionTextView,
      @NonNull RelativeLayout premiumOptionView) {
    this.rootView = rootView;
    this.premiumOptionButton = premiumOptionButton;
    this.premiumOptionTextView = premiumOptionTextView;
    this.premiumOptionView = premiumOptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that got no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, while attaching is done separately below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumOptionBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one leaves its id for the exception.
    int id;
    missingId: {
      id = R.id.premiumOptionButton;
      RelativeLayout premiumOptionButton = rootView.findViewById(id);
      if (premiumOptionButton == null) {
        // A missing button leaves id at premiumOptionButton, so the text view lookup is skipped
        // and the button is named.
        break missingId;
      }

      id = R.id.premiumOptionTextView;
      TextView premiumOptionTextView = rootView.findViewById(id);
      if (premiumOptionTextView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root of another type throws ClassCastException
      // here instead of reaching the missing-id message.
      RelativeLayout premiumOptionView = (RelativeLayout) rootView;

      return new ViewPremiumOptionBinding((RelativeLayout) rootView, premiumOptionButton,
          premiumOptionTextView, premiumOptionView);
    }
    // getResourceName gives the package:type/entry name of whichever id the failed lookup left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
