/*
 * Filters the names list for a search box. performFiltering builds a new list of matches from the
 * full list it was given. publishResults puts that list into the adapter's completeds and
 * refreshes the rows, so the full list itself is never changed.
 */
package io.melrorel.papai;

import android.widget.Filter;

import io.melrorel.papai.adapters.NameAdapter;
import io.melrorel.papai.models.Name;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the full list of names it was given to those whose name holds the typed text, ignoring
 * case, and shows them in the adapter; empty text shows the full list again.
 */
public class CustomFilter extends Filter {

    private final List<Name> filterList;
    private final NameAdapter adapter;

    public CustomFilter(List<Name> filterList, NameAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes "", and every name contains "", so clearing the box brings
        // back every name.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<Name> filtered = new ArrayList<>();
        for (Name name : filterList) {
            // Both sides are lowercased: typing "AN" matches "Ananya" and "Johan".
            if (name.getName().toLowerCase().contains(text)) {
                filtered.add(name);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter calls this on the UI thread after performFiltering runs on a worker thread. That
        // is why the adapter is changed only here.
        adapter.completeds = (ArrayList<Name>) results.values;
        adapter.notifyDataSetChanged();
    }
}
