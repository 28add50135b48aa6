/*
 * Callback contract for dismissing a row and moving a row between positions.
 */
package com.selmevio.admin.travelosisnew.fragment;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
