/*
 * Maps a zero-based page index to the one-based item numbers on that page, using fixed constants
 * for the page size.
 */
package io.melrorel.papai.models;

import java.util.ArrayList;

public class Paginator {

    public static final int TOTAL_NUM_ITEMS = 13;
    public static final int ITEMS_PER_PAGE = 1;
    public static final int LAST_PAGE = 13;
    public static final int ITEMS_REMAINING = 0;

    public Paginator()
    {

    }

    public ArrayList<Integer> generatePage(int page)
    {
        ArrayList<Integer> pageList = new ArrayList<Integer>();

        // With one item per page, page 0 yields [1] and page 12 yields [13].
        int startPos = page * ITEMS_PER_PAGE +1;
        for(int i = startPos; i < (startPos + ITEMS_PER_PAGE); i++)
        {
            pageList.add(i);
        }
        return pageList;
    }


}
