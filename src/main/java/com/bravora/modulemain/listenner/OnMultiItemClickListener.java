package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

/**
 * Hears the choice made in a multi-item list.
 */
public interface OnMultiItemClickListener {

    /**
     * @param position the index of the clicked choice in the list
     * @return true to keep the list open
     */
    boolean onMultiItemClicked(int type, MultiItemData data, int position);
}
