/*
 * Binds the newer login layout to typed view references. It covers two button containers, a
 * disclaimer text, an options container and a PagerBullet. inflate builds
 * R.layout.content_login_new and passes the root to bind. bind checks all five ids in a fixed
 * sequence, and the first null result ends the search and is reported by name in a
 * NullPointerException. The root itself is exposed only through getRoot, with no separate
 * container field.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.robohorse.pagerbullet.PagerBullet;
import com.fenranex.ghanadating.R;

public final class ContentLoginNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout facebookLoginButtonRelativeLayout;

  @NonNull
  public final TextView loginDisclaimerTextView;

  @NonNull
  public final RelativeLayout moreOptionsButtonRelativeLayout;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * The PagerBullet is a view type from the pagerbullet library. It is found with the same
   * findViewById lookup and null check as the platform widgets.
   */
  @NonNull
  public final PagerBullet pagerBullet;

  private ContentLoginNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout facebookLoginButtonRelativeLayout,
      @NonNull TextView loginDisclaimerTextView,
      @NonNull RelativeLayout moreOptionsButtonRelativeLayout,
      @NonNull LinearLayout optionsContainer, @NonNull PagerBullet pagerBullet) {
    this.rootLayout = rootLayout;
    this.facebookLoginButtonRelativeLayout = facebookLoginButtonRelativeLayout;
    this.loginDisclaimerTextView = loginDisclaimerTextView;
    this.moreOptionsButtonRelativeLayout = moreOptionsButtonRelativeLayout;
    this.optionsContainer = optionsContainer;
    this.pagerBullet = pagerBullet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent-derived layout params. The caller is responsible
    // for adding it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens in the branch below, and
    // that branch dereferences parent.
    View root = inflater.inflate(R.layout.content_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.facebook_login_button_relative_layout;
      RelativeLayout facebookLoginButtonRelativeLayout = rootView.findViewById(id);
      if (facebookLoginButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.login_disclaimer_text_view;
      TextView loginDisclaimerTextView = rootView.findViewById(id);
      if (loginDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.more_options_button_relative_layout;
      RelativeLayout moreOptionsButtonRelativeLayout = rootView.findViewById(id);
      if (moreOptionsButtonRelativeLayout == null) {
        break missingId;
      }

      // optionsContainer and pagerBullet are checked last. So when an earlier id such as
      // login_disclaimer_text_view is also missing, only that earlier id shows up in the
      // exception.
      id = R.id.optionsContainer;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.pagerBullet;
      PagerBullet pagerBullet = rootView.findViewById(id);
      if (pagerBullet == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children have been found. So a
      // layout missing a child reports the missing id even if its root type is also wrong.
      return new ContentLoginNewBinding((RelativeLayout) rootView, facebookLoginButtonRelativeLayout,
          loginDisclaimerTextView, moreOptionsButtonRelativeLayout, optionsContainer, pagerBullet);
    }
    // Each lookup step sets id before searching, so id holds the failing id here. Its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
