package com.dalvafen.bussiness.player.listener;

/**
 * Hears what the user does on the video view and how its screens change: taps, scrolls, pages,
 * split layouts and the selected screen.
 */
public interface OnRenderChangedListener {

    /**
     * @param fromType    0 page shown, 1 from single to split, 2 from split to single, 3 split to
     *                    split
     * @param keepScreens screens that stay visible, or null
     * @param newScreens  screens that became visible, or null
     * @param hideScreens screens that were hidden, or null
     */
    void onScreenVisibilityChanged(int fromType, int[] keepScreens, int[] newScreens,
                                   int[] hideScreens);

    void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex);

    void onDoubleClicked(int pageCount, int page, int splitMode, int selectedIndex);

    void onSingleClicked(int pageCount, int page, int splitMode, int selectedIndex);

    void onSelectScreenChanged(boolean byUser, int previousIndex, int selectedIndex);

    /**
     * @param direction 0 none, 1 left, 2 right, 3 up, 4 down
     */
    void onScroll(int direction);

    void onCruiseStop();

    /**
     * The scene that a double tap switches a panorama view to.
     */
    int getScene4PanoramaDoubleTap();
}
