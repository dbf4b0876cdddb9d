package com.bravora.modulemain.helper;

/**
 * Switches of the main module that the server's configuration data can change.
 */
public class APIDataHelper {

    /**
     * True when this build adds devices through its own ODM entry instead of the title bar's add
     * item, which the add menu then hides.
     */
    public static boolean isItemODMAdd = false;
}
