/*
 * Permission name strings. Each one is the application ID with a permission suffix, so they match
 * permissions declared under that package.
 */
package com.dalvafen.eseecloud30;

public final class Manifest {
  /**
   * Constants only; MESSAGE is the one value with a ".push" segment before ".permission".
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.generalcomp.paisan.permission.C2D_MESSAGE";

    public static final String HANDLE_PUSH = "com.generalcomp.paisan.permission.HANDLE_PUSH";

    public static final String JPUSH_MESSAGE = "com.generalcomp.paisan.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.generalcomp.paisan.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.generalcomp.paisan.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.generalcomp.paisan.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.generalcomp.paisan.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.generalcomp.paisan.permission.PUSH_WRITE_PROVIDER";
  }
}
