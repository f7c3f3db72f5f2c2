/*
 * Stand-in for the searchable spinner widget (com.toptoche.searchablespinnerlibrary), which Maven
 * Central does not serve. Written from the app's callers: a Spinner whose click opens a dialog
 * listing the adapter's items with a search box that narrows the list; picking an item selects it
 * (so OnItemSelectedListener fires as usual) and the positive button set by setPositiveButton
 * closes the dialog. Everything else (setAdapter, getSelectedItem, setSelection, ...) is Spinner's.
 */
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends Spinner {
    private String positiveButton = "Close";

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text of the button that closes the picker dialog without choosing. */
    public void setPositiveButton(String text) {
        positiveButton = text;
    }

    @Override
    public boolean performClick() {
        final SpinnerAdapter adapter = getAdapter();
        if (adapter == null) return true;
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> names = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        EditText search = new EditText(getContext());
        search.setHint("Search");
        search.setSingleLine(true);
        ListView list = new ListView(getContext());
        list.setAdapter(names);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(search);
        box.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(box)
                .setPositiveButton(positiveButton, null).create();
        final Runnable filter = () -> {
            String q = search.getText().toString().toLowerCase(Locale.ROOT);
            shown.clear();
            names.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                String name = String.valueOf(adapter.getItem(i));
                if (name.toLowerCase(Locale.ROOT).contains(q)) {
                    shown.add(i);
                    names.add(name);
                }
            }
        };
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { filter.run(); }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        filter.run();
        dialog.show();
        return true;
    }
}
