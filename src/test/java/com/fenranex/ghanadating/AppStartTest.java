/*
 * Each test starts MainActivity under Robolectric, against the backend that AppRunner starts once
 * per run, and follows the first activity the app launches. It checks where the app routes: to
 * login with no user and to home after a sign-up. ParseTestAccess.destroy runs after every test.
 */
package com.fenranex.ghanadating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenranex.ghanadating.views.MainActivity;
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity;
import com.fenranex.ghanadating.views.user.login.LoginActivity;
import com.parse.ParseTestAccess;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: MainActivity routes to the screen the user's state calls for. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @BeforeClass
  public static void backend() throws Exception {
    AppRunner.startBackend();
  }

  @After
  public void tearDown() throws InterruptedException {
    ParseTestAccess.destroy();
  }

  @Test
  public void loggedOutStartOpensLogin() throws Exception {
    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // follow idles the main looper until the app asks to start an activity, then builds and
    // resumes that one; after 10 000 ms it fails with an AssertionError.
    Activity next = AppRunner.follow(main, 10_000);
    AppRunner.print(next);
    assertEquals(LoginActivity.class, next.getClass());
    // A non-empty list shows the login screen really drew text, not only that its class matched.
    assertTrue(AppRunner.visibleTexts(next).size() > 0);
  }

  @Test
  public void loggedInStartOpensHome() throws Exception {
    // signUp leaves Ama logged in and rebuilds the app's GraphQL client, so MainActivity finds a
    // user.
    AppRunner.signUp("Ama", "female");
    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Activity next = AppRunner.follow(main, 10_000);
    AppRunner.print(next);
    assertEquals(HomeSectionsActivity.class, next.getClass());
  }
}
