package com.fenranex.ghanadating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenranex.ghanadating.libs.ParseCloudFunction;
import com.fenranex.ghanadating.models.User;
import com.parse.ParseObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as Android would under Robolectric: the backend stand-in started on this machine,
 * the main looper idled while the app's background work answers, and each screen the app starts
 * followed to the next.
 */
public final class AppRunner {
  private static boolean backendStarted;

  private AppRunner() {}

  /** Starts stubs/server (idempotent) once per test run. */
  public static synchronized void startBackend() throws Exception {
    if (backendStarted) return;
    File script = new File("stubs/server/start.sh").getAbsoluteFile();
    // Its output goes to a file: the test JVM's own stdout is Surefire's channel.
    File log = new File("target/stub-server-start.log").getAbsoluteFile();
    Process process = new ProcessBuilder("bash", script.getPath())
        .redirectErrorStream(true).redirectOutput(log).start();
    if (process.waitFor() != 0) throw new IllegalStateException(script + " failed: see " + log);
    backendStarted = true;
  }

  /** Idles the main looper until the condition holds, for at most timeoutMs. */
  public static void idleUntil(long timeoutMs, Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next activity the app starts after from, created and resumed from its intent. */
  public static Activity follow(Activity from, long timeoutMs) throws Exception {
    Intent[] next = new Intent[1];
    idleUntil(timeoutMs, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
        Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    return controller.setup().get();
  }

  /** What a user sees: the texts of the shown text views, top to bottom. */
  public static List<String> visibleTexts(Activity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
    }
  }

  /**
   * Signs a new user up as the e-mail sign-up screen does: a Parse sign-up, then the cloud function
   * that creates the user's profile. The user stays logged in.
   */
  public static User signUp(String name, String gender) throws Exception {
    String email = name.toLowerCase() + "-" + System.nanoTime() + "@example.com";
    User user = ParseObject.create(User.class);
    user.setUsername(email);
    user.setPassword("secret-" + email);
    user.setEmail(email);
    user.signUp();
    Object[] result = new Object[2];
    ParseCloudFunction.INSTANCE.createUserByData(email, name, name, "Tester", gender, 30, null, -1,
        (created, e) -> {
          result[0] = created;
          result[1] = e == null ? "" : e;
        });
    idleUntil(10_000, () -> result[1] != null);
    if (result[1] instanceof Exception) throw (Exception) result[1];
    return user;
  }

  /** Prints the screen as the start command shows it. */
  public static void print(Activity activity) {
    System.out.println("== " + activity.getClass().getName());
    for (String text : visibleTexts(activity)) System.out.println("   " + text);
  }
}
