/*
 * Supplies the drop-down entries of an autocomplete field from a list of user-code strings,
 * showing only the entries UserCodeFilter picked. The filter writes its matches into filteredDogs
 * and notifies this adapter, which then counts, returns and draws rows from that list instead of
 * the full one.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pelbeno.matm.R;

import java.util.ArrayList;
import java.util.List;

public class UserCodeAutocomplete extends ArrayAdapter<String> {

    /**
     * Starts empty, so the drop-down shows nothing until the first filter pass publishes its
     * results.
     */
    public List<String> filteredDogs = new ArrayList<String>();

    private final List<String> dogs;
    public UserCodeAutocomplete(Context context, List<String> dogs) {
        super(context, 0, dogs);
        this.dogs = dogs;
    }

    @Override
    public int getCount() {
        return filteredDogs.size();
    }

    @Override
    public String getItem(int position) {
        return filteredDogs.get(position);
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter, and each one matches against the full list passed to the
        // constructor.
        return new UserCodeFilter(this, dogs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String item = filteredDogs.get(position);
        // Each row shows the matched string in the usercode TextView of a freshly inflated layout.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.content_usercode_autocomplete_listitem, parent, false);
        ((TextView) row.findViewById(R.id.usercode)).setText(item);
        return row;
    }
}
