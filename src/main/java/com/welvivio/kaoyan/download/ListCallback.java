/*
 * Callback contract for a list screen: a refresh state, three integer lists delivered together, a
 * list of ids, and a selected page position.
 */
package com.welvivio.kaoyan.download;

import java.util.ArrayList;

public interface ListCallback {
    /*显示刷新界面*/
    void onRefresh();
    /*显示列表界面*/
    void onListsLoaded(ArrayList<Integer> first_list, ArrayList<Integer> second_list, ArrayList<Integer> third_list);

    void onIdsLoaded(ArrayList<Long> ids);

    void onPageSelected(int position);
}
