/*
 * Binds the login screen content to typed view references. inflate creates R.layout.content_login,
 * optionally attaches it, and calls bind. bind uses the root as contentLogin and then checks three
 * button containers in turn. A binding comes back only when every container was found; otherwise
 * the first missing id is named in a NullPointerException.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * This field refers to the same RelativeLayout as getRoot. bind fills both from the one cast
   * root view.
   */
  @NonNull
  public final RelativeLayout contentLogin;

  @NonNull
  public final RelativeLayout facebookLoginButtonRelativeLayout;

  @NonNull
  public final RelativeLayout googleLoginButtonRelativeLayout;

  @NonNull
  public final RelativeLayout moreOptionsButtonRelativeLayout;

  private ContentLoginBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLogin,
      @NonNull RelativeLayout facebookLoginButtonRelativeLayout,
      @NonNull RelativeLayout googleLoginButtonRelativeLayout,
      @NonNull RelativeLayout moreOptionsButtonRelativeLayout) {
    this.rootLayout = rootLayout;
    this.contentLogin = contentLogin;
    this.facebookLoginButtonRelativeLayout = facebookLoginButtonRelativeLayout;
    this.googleLoginButtonRelativeLayout = googleLoginButtonRelativeLayout;
    this.moreOptionsButtonRelativeLayout = moreOptionsButtonRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. The explicit addView below does the
    // attaching, so a caller asking to attach must supply a parent.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast here, before any lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException before any child id is checked.
      RelativeLayout contentLogin = (RelativeLayout) rootView;

      // The checks run in order: facebook, google, then more options. If more than one container
      // is absent, the exception names the earliest one in this order.
      id = R.id.facebook_login_button_relative_layout;
      RelativeLayout facebookLoginButtonRelativeLayout = rootView.findViewById(id);
      if (facebookLoginButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.google_login_button_relative_layout;
      RelativeLayout googleLoginButtonRelativeLayout = rootView.findViewById(id);
      if (googleLoginButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.more_options_button_relative_layout;
      RelativeLayout moreOptionsButtonRelativeLayout = rootView.findViewById(id);
      if (moreOptionsButtonRelativeLayout == null) {
        break missingId;
      }

      return new ContentLoginBinding((RelativeLayout) rootView, contentLogin,
          facebookLoginButtonRelativeLayout, googleLoginButtonRelativeLayout,
          moreOptionsButtonRelativeLayout);
    }
    // At this point id is the last value assigned, which is the id whose lookup failed. Its
    // resource name makes the message point to the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
