package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

/**
 * Hears the choice made in a multi-item list.
 */
public interface OnMultiItemClickListener {

    /**
     * @param groupIndex the list's group, for windows that show several
     * @return true to keep the list open
     */
    boolean onMultiItemClicked(int selectedIndex, MultiItemData data, int groupIndex);
}
