package com.parse;

/** Parse keeps its state in statics; each test starts a new Application, so Parse starts over. */
public final class ParseTestAccess {
  private ParseTestAccess() {}

  public static void destroy() {
    Parse.destroy();
  }
}
