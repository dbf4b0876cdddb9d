/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): the called members only.
 */
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
