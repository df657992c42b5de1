package com.fenranex.ghanadating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenranex.dating.backend.base.BackendApp;
import com.fenranex.ghanadating.base.BackendManager;
import com.fenranex.dating.backend.base.BackendBuilder;
import com.fenranex.dating.backend.base.BackendConfigData;
import com.fenranex.dating.backend.graphql.BackendAuthData;
import com.fenranex.ghanadating.libs.ParseCloudFunction;
import com.fenranex.ghanadating.models.User;
import com.fenranex.ghanadating.models.UserInfo;
import androidx.startup.InitializationProvider;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

import org.koin.core.Koin;
import org.koin.core.parameter.ParameterList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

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
    rebuildAppBackend();
    return user;
  }

  /**
   * As the sign-up screen and MainActivity do once a user is in: the app's GraphQL client (the
   * Koin single, first built at the Application's start without a session) is built anew.
   */
  private static void rebuildAppBackend() {
    Koin.INSTANCE.get(JvmClassMappingKt.getKotlinClass(BackendManager.class), new ParameterList()).backend(true);
  }

  /**
   * The id of the user's UserInfo, read from the server without touching the UserInfo the User
   * object keeps (the screens read that one, and it is only loaded once).
   */
  public static String infoId(User user) throws Exception {
    return ParseQuery.getQuery(UserInfo.class).whereEqualTo(UserInfo.Companion.getFIELD_USER(), user).getFirst().getObjectId();
  }

  /** Logs a user that signUp made back in, as the e-mail login does. */
  public static User logIn(User user) throws Exception {
    User loggedIn = (User) ParseUser.logIn(user.getUsername(), "secret-" + user.getUsername());
    rebuildAppBackend();
    return loggedIn;
  }

  /**
   * Gives the logged-in user a profile photo (a small PNG) through the backend client, as the
   * photo screens upload it. Discovery lists only users with a profile photo.
   */
  public static void uploadProfilePhoto() throws Exception {
    byte[] png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMQaPgAAAIkAYFvkeRkAAAAAElFTkSuQmCC");
    File file = File.createTempFile("photo", ".png");
    Files.write(file.toPath(), png);
    BackendApp backend = new BackendManager().backend(true);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
      try {
        return backend.getPhoto().createProfilePhoto(file, null, continuation);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }

  /**
   * The GraphQL client library with this user's session, built as BackendManager builds it: to act
   * as another user (the one signed up last stays logged in on the device).
   */
  public static BackendApp backendOf(User user) {
    return backendOf(user.getSessionToken());
  }

  /**
   * The same with a session token kept from before: a user object loses its token when another
   * user signs up or logs in on the device.
   */
  public static BackendApp backendOf(String sessionToken) {
    return new BackendBuilder()
        .setGraphqlUrl(RuntimeEnvironment.getApplication().getString(R.string.graphql_server_url))
        .setGraphqlAuthData(new BackendAuthData(sessionToken, null))
        .setConfigData(new BackendConfigData("en", "com.fenranex.ghanadating"))
        .build();
  }

  /**
   * Runs the manifest's androidx.startup provider, as Android does when the process starts
   * (Robolectric installs no manifest providers): it starts WorkManager, which the push and token
   * workers need. Only the first call in a test JVM starts it; later ones find it started. The
   * process is named after the package, as the app's main process is (WorkManager runs work only
   * there), and the device is online.
   */
  public static void startInitializationProvider() {
    String packageName = RuntimeEnvironment.getApplication().getPackageName();
    ShadowApplication.setProcessName(packageName);
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = packageName;
    // The device is online (Robolectric starts without a connected network): the workers wait for one.
    ConnectivityManager connectivity = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    Robolectric.setupContentProvider(InitializationProvider.class, "com.fenranex.ghanadating.androidx-startup");
  }

  /** The next activity the app starts, as its intent, without starting it. */
  public static Intent nextStarted(long timeoutMs) throws Exception {
    Intent[] next = new Intent[1];
    idleUntil(timeoutMs, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0];
  }

  /** The window of the dialog shown last (an alert, a bottom sheet). */
  public static View shownDialog() {
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is shown");
    return dialog.getWindow().getDecorView();
  }

  /**
   * The dialog this activity showed last and still shows. Activities of earlier tests stay resumed
   * and registered for payloads, so the dialog shown last may be theirs.
   */
  public static Dialog shownDialogOf(Activity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog dialog = shown.get(i);
      Context context = dialog.getContext();
      while (dialog.isShowing() && context != null) {
        if (context == activity) return dialog;
        context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
      }
    }
    throw new AssertionError("no dialog of " + activity.getClass().getSimpleName() + " is shown");
  }

  /** The texts of the shown text views under root (a dialog's window), top to bottom. */
  public static List<String> visibleTexts(View root) {
    shadowOf(Looper.getMainLooper()).idle();
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    return texts;
  }

  /**
   * Taps what a user sees as text under root: the first shown view with that text that is, or sits
   * in, something clickable (so a dialog's button, not its title of the same words).
   */
  public static void click(View root, String text) {
    shadowOf(Looper.getMainLooper()).idle();
    List<View> found = new ArrayList<>();
    findShown(root, text, found);
    for (View view : found) {
      while (!view.isClickable() && view != root && view.getParent() instanceof View) view = (View) view.getParent();
      if (view.isClickable()) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("nothing shown and clickable says \"" + text + "\"");
  }

  private static void findShown(View view, String text, List<View> found) {
    if (!view.isShown()) return;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) findShown(group.getChildAt(i), text, found);
    }
  }

  /**
   * Makes the user an admin (UserInfo.isAdmin), as only the server can: through the Parse REST
   * API with the stand-in's master key (stubs/server/server.js). Call it before the app first
   * loads the user's UserInfo.
   */
  public static void makeAdmin(User user) throws Exception {
    masterRequest("PUT", "/classes/UserInfo/" + serverUserInfo(user).getString("objectId"), "{\"isAdmin\":true}");
  }

  /** The user's UserInfo row as the server has it. */
  public static org.json.JSONObject serverUserInfo(User user) throws Exception {
    return masterFind("UserInfo", new org.json.JSONObject().put("user", new org.json.JSONObject()
        .put("__type", "Pointer").put("className", "_User").put("objectId", user.getObjectId())))
        .getJSONObject(0);
  }

  /** The rows of a Parse class that match where, read with the master key (private rows too). */
  public static org.json.JSONArray masterFind(String className, org.json.JSONObject where) throws Exception {
    String query = "?where=" + java.net.URLEncoder.encode(where.toString(), "UTF-8");
    return new org.json.JSONObject(masterRequest("GET", "/classes/" + className + query, null)).getJSONArray("results");
  }

  private static String masterRequest(String method, String path, String body) throws Exception {
    String server = RuntimeEnvironment.getApplication().getString(R.string.parse_server_url);
    java.net.HttpURLConnection connection =
        (java.net.HttpURLConnection) new java.net.URL(server + path).openConnection();
    connection.setRequestMethod(method);
    connection.setRequestProperty("X-Parse-Application-Id",
        RuntimeEnvironment.getApplication().getString(R.string.parse_application_id));
    connection.setRequestProperty("X-Parse-Master-Key", "ghanadating-master-key");
    if (body != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (java.io.OutputStream out = connection.getOutputStream()) {
        out.write(body.getBytes("UTF-8"));
      }
    }
    try (java.io.InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** Prints the screen as the start command shows it. */
  public static void print(Activity activity) {
    System.out.println("== " + activity.getClass().getName());
    for (String text : visibleTexts(activity)) System.out.println("   " + text);
  }
}
