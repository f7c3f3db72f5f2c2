/*
 * Narrows the user-code list for UserCodeAutocomplete. Android's Filter runs performFiltering on a
 * worker thread to build the matches from the full list, then calls publishResults on the UI
 * thread, which copies them into the adapter's filteredDogs and refreshes it.
 */
package com.pelbeno.matm.adapters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class UserCodeFilter extends Filter {

    UserCodeAutocomplete adapter;
    List<String> originalList;

    public UserCodeFilter(UserCodeAutocomplete adapter, List<String> originalList) {
        super();
        this.adapter = adapter;
        this.originalList = originalList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final List<String> filteredList = new ArrayList<String>();
        final FilterResults results = new FilterResults();
        // A null or empty constraint keeps every entry. Otherwise the match is a case-insensitive
        // substring test on the trimmed text, so "ab " matches "XAB12".
        if (constraint == null || constraint.length() == 0) {
            filteredList.addAll(originalList);
        } else {
            final String filterPattern = constraint.toString().toLowerCase().trim();
            for (final String cuser : originalList) {
                if (cuser.toLowerCase().contains(filterPattern)) {
                    filteredList.add(cuser);
                }
            }
        }
        results.values = filteredList;
        results.count = filteredList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Clearing first makes each pass replace the previous matches instead of adding to them.
        adapter.filteredDogs.clear();
        adapter.filteredDogs.addAll((List<String>) results.values);
        adapter.notifyDataSetChanged();
    }
}
