package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/**
 * What FacebookActivity hands back to the screen that started it once the user has logged in: the
 * login result, with the given access token, for the request the activity was started with.
 */
public final class LoginTestAccess {
  private LoginTestAccess() {}

  public static Intent tokenResult(Intent facebookActivityIntent, AccessToken token) {
    LoginClient.Request request = facebookActivityIntent.getBundleExtra(LoginFragment.REQUEST_KEY)
        .getParcelable(LoginFragment.EXTRA_REQUEST);
    return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
  }
}
