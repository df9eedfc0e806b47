/*
 * Returns a search string to the promotion list screen: with ACTION_SEARCH_RESULT and a
 * SearchPromotionListActivity context, onActivityEvent calls onSearchResult with the stored value,
 * which is null if null was posted.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.SearchPromotionListActivity;

public class SearchPromotionEvent extends BaseEvent {

    public static final int ACTION_SEARCH_RESULT = 1;

    private int type = 0;
    private String value;
    public SearchPromotionEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof SearchPromotionListActivity) {
            switch (type) {
                case ACTION_SEARCH_RESULT:
                    ((SearchPromotionListActivity) context).onSearchResult(value);
                    break;
            }
        }
    }
}
