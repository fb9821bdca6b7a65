/*
 * On closing the search view it drops focus and dispatches a back press; returning true tells
 * SearchView to skip its own clearing and collapsing.
 */
package app.listeners;

import android.widget.SearchView;

import cylatra.mobinotes.SearchActivity;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final SearchActivity activity;

    public final boolean onClose() {
        SearchActivity activity = this.activity;
        activity.searchView.clearFocus();
        activity.getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
    public SearchCloseListener (SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
 }
