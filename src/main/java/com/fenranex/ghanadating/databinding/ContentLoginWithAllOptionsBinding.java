/*
 * Binds the login layout that offers email, Facebook and Google sign-in. inflate builds
 * R.layout.content_login_with_all_options and hands the root to bind. bind looks up seven views by
 * id in a fixed order and returns a binding only if none is null. The first missing view ends the
 * search, and its resource name is put into a NullPointerException. getRoot returns the inflated
 * root, which must be a RelativeLayout for bind's cast to succeed.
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

public final class ContentLoginWithAllOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout allOptionsEmailLoginButton;

  @NonNull
  public final RelativeLayout allOptionsFacebookLoginButton;

  @NonNull
  public final RelativeLayout allOptionsGoogleLoginButton;

  @NonNull
  public final LinearLayout loginButtonsAndDisclaimerContainer;

  @NonNull
  public final TextView loginDisclaimerTextView;

  @NonNull
  public final PagerBullet pagerBullet;

  /**
   * pagerBulletContainer and pagerBullet are looked up separately by their own ids. bind does not
   * check that one is nested inside the other, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RelativeLayout pagerBulletContainer;

  private ContentLoginWithAllOptionsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout allOptionsEmailLoginButton,
      @NonNull RelativeLayout allOptionsFacebookLoginButton,
      @NonNull RelativeLayout allOptionsGoogleLoginButton,
      @NonNull LinearLayout loginButtonsAndDisclaimerContainer,
      @NonNull TextView loginDisclaimerTextView, @NonNull PagerBullet pagerBullet,
      @NonNull RelativeLayout pagerBulletContainer) {
    this.rootLayout = rootLayout;
    this.allOptionsEmailLoginButton = allOptionsEmailLoginButton;
    this.allOptionsFacebookLoginButton = allOptionsFacebookLoginButton;
    this.allOptionsGoogleLoginButton = allOptionsGoogleLoginButton;
    this.loginButtonsAndDisclaimerContainer = loginButtonsAndDisclaimerContainer;
    this.loginDisclaimerTextView = loginDisclaimerTextView;
    this.pagerBullet = pagerBullet;
    this.pagerBulletContainer = pagerBulletContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentLoginWithAllOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root floats free until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginWithAllOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params, and attachToParent is
    // passed as false there. The real attach is the addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_login_with_all_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginWithAllOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order of checks: the three login buttons, then the container, disclaimer, pager and pager
      // container. For example, a layout missing both all_options_google_login_button and
      // pagerBulletContainer reports only the Google button, because that lookup runs third and
      // the container lookup runs seventh.
      id = R.id.all_options_email_login_button;
      RelativeLayout allOptionsEmailLoginButton = rootView.findViewById(id);
      if (allOptionsEmailLoginButton == null) {
        break missingId;
      }

      id = R.id.all_options_facebook_login_button;
      RelativeLayout allOptionsFacebookLoginButton = rootView.findViewById(id);
      if (allOptionsFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.all_options_google_login_button;
      RelativeLayout allOptionsGoogleLoginButton = rootView.findViewById(id);
      if (allOptionsGoogleLoginButton == null) {
        break missingId;
      }

      id = R.id.loginButtonsAndDisclaimerContainer;
      LinearLayout loginButtonsAndDisclaimerContainer = rootView.findViewById(id);
      if (loginButtonsAndDisclaimerContainer == null) {
        break missingId;
      }

      id = R.id.login_disclaimer_text_view;
      TextView loginDisclaimerTextView = rootView.findViewById(id);
      if (loginDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.pagerBullet;
      PagerBullet pagerBullet = rootView.findViewById(id);
      if (pagerBullet == null) {
        break missingId;
      }

      id = R.id.pagerBulletContainer;
      RelativeLayout pagerBulletContainer = rootView.findViewById(id);
      if (pagerBulletContainer == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a RelativeLayout
      // then fails with ClassCastException rather than the missing-view exception.
      return new ContentLoginWithAllOptionsBinding((RelativeLayout) rootView,
          allOptionsEmailLoginButton, allOptionsFacebookLoginButton, allOptionsGoogleLoginButton,
          loginButtonsAndDisclaimerContainer, loginDisclaimerTextView, pagerBullet,
          pagerBulletContainer);
    }
    // id is reassigned before every lookup, so here it names the view whose search returned null.
    // getResourceName gives the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
