/*
 * A RecyclerView adapter over a list of ListItems. Rows show getData in the platform's one-line
 * item layout. getFilter rebuilds the shown list from the full one on each query and swaps it in,
 * so bind, count and getItem always work on the filtered list.
 */
package demo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import xplo.app.models.ListItem;

/**
 * Shows ListItems in a RecyclerView; its filter keeps the items whose text contains the query, in
 * any case.
 */
public class CustomRVAdapter extends RecyclerView.Adapter<CustomRVAdapter.ViewHolder> implements Filterable {

    /**
     * allItems is the fixed source that every query is run against. items is what is shown. Both
     * start as the same list object, so nothing is hidden until a filter publishes.
     */
    private final ArrayList<ListItem> allItems;
    private ArrayList<ListItem> items;

    public CustomRVAdapter(ArrayList<ListItem> items) {
        this.allItems = items;
        this.items = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvData;

        ViewHolder(View v) {
            super(v);
            tvData = v.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes the shown list, not allItems.
        holder.tvData.setText(items.get(position).getData());
    }

    /**
     * After filtering, position 0 is the first match, not the first item of allItems.
     */
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Both sides are lower-cased so the match ignores case. Query "Ha" keeps "ha ha"
                // and "Aha". An empty query keeps every item, since every string contains "".
                String queryLc = query.toString().toLowerCase();
                ArrayList<ListItem> filtered = new ArrayList<ListItem>();
                for (ListItem item : allItems) {
                    if (item.getData().toLowerCase().contains(queryLc)) {
                        filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Filter calls publishResults on the UI thread, so the shown list can be swapped
                // here. Each new list replaces the old one whole, and the RecyclerView is told to
                // redraw every row.
                items = (ArrayList<ListItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
