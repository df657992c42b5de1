package com.parse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.shadows.ShadowLooper;

/**
 * Parse keeps its state in statics; each test starts a new Application, so Parse starts over.
 * First the test's late replies are let in while its Application is still there: one that reached
 * the main looper after the test would run at the next test's start, without an Application.
 */
public final class ParseTestAccess {
  private ParseTestAccess() {}

  public static void destroy() throws InterruptedException {
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    long quietSince = System.currentTimeMillis();
    long end = quietSince + 5_000;
    while (System.currentTimeMillis() - quietSince < 1_000 && System.currentTimeMillis() < end) {
      if (!main.isIdle()) {
        main.idle();
        quietSince = System.currentTimeMillis();
      }
      Thread.sleep(20);
    }
    Parse.destroy();
  }
}
