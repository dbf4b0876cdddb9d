package com.bravora.modulemain.helper.display;

/**
 * Values shared by the display screens.
 */
public class DisplayConstants {

    /**
     * Screens a page shows in each split mode of the renderer (0 to 6).
     */
    public static final int[] SPLIT_MODE = {1, 4, 6, 8, 9, 13, 16};
}
