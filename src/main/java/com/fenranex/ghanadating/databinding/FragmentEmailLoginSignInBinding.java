/*
 * Binds the fragment_email_login_sign_in layout, exposing the email and password inputs and the
 * sign-in RelativeLayout as typed fields. Either inflate overload delegates to bind, which looks
 * up the three children in order and builds the binding only if all exist. The first absent child
 * ends the search with an exception naming that id, so a returned binding never holds a null view.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class FragmentEmailLoginSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final RelativeLayout signInButton;

  private FragmentEmailLoginSignInBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailEditText, @NonNull EditText passwordEditText,
      @NonNull RelativeLayout signInButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the explicit addView below attaches the
    // root, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_email_login_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Checks run in field order and stop at the first null; with both passwordEditText and
    // signInButton absent, the message names passwordEditText.
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.signInButton;
      RelativeLayout signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      return new FragmentEmailLoginSignInBinding((RelativeLayout) rootView, emailEditText,
          passwordEditText, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
