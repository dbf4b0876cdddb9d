package com.bravora.modulesrc;

import com.bravora.commonutils.R;

/**
 * The app's display strings. Each SRC_ constant is the id of the string resource of the same name
 * without the prefix (SRC_x is R.string.x, defined in res/values/src_strings.xml); callers turn it
 * into text with getSourceString(int), Context.getString(int) or a view's setText(int).
 */
public class SrcStringManager {

    public static final int SRC_splash_skip = R.string.splash_skip;
}
