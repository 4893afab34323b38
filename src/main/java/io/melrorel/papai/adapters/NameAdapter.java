/*
 * Lists names with their meanings under letter headers and supplies a CustomFilter for searching.
 * Each row shows the name with its first letter upper-cased. A row shows its header letter only
 * when that letter differs from the previous row's first letter, so headers group correctly only
 * if the list arrives sorted by name.
 */
package io.melrorel.papai.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import io.melrorel.papai.CustomFilter;
import io.melrorel.papai.R;
import io.melrorel.papai.models.Name;

import java.util.ArrayList;
import java.util.List;

public class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> implements Filterable {
    private Context context;
    private Context ctx;
    /**
     * Created lazily by getFilter and reused afterwards.
     */
    CustomFilter filter;
    private List<Name> completeds1;
    public List<Name> completeds, filterList;
    List<String> List = new ArrayList<>();


    public NameAdapter(List<Name> completeds, Context ctx) {
        this.completeds = completeds;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.names, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, ctx, completeds);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(ViewHolder holder, int position) {
        Name listItem = completeds.get(position);
        // "amara" displays as "Amara" with header "A". Every name must be non-empty, since
        // substring(0,1) needs at least one character.
        String name = listItem.getName().substring(0,1).toUpperCase() + listItem.getName().substring(1);
        holder.title.setText(name);
        holder.text_header.setText(listItem.getName().substring(0,1).toUpperCase());

        holder.discrip.setText(listItem.getMeaning());

        // Compares upper-cased first letters, so "anna" right after "Amara" hides its header. Row
        // 0 always shows one.
        if (position > 0 && completeds.get(position - 1).getName().substring(0, 1).toUpperCase().equals(listItem.getName().substring(0, 1).toUpperCase())) {
            holder.text_header.setVisibility(View.GONE);
        } else{
            holder.text_header.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return completeds.size();
    }
    @Override
    public Filter getFilter() {
        // Built once around the list held at that moment and returned on every later call.
        if (filter == null) {
            filter = new CustomFilter(completeds, this);
        }

        return filter;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public TextView text_header;
        public TextView discrip;
        Context ctx;
        ArrayList<Name> completeds = new ArrayList<>();


        @SuppressLint("CutPasteId")
        public ViewHolder(View itemView, Context ctx, List<Name> completeds) {
            super(itemView);

            // Keeps the adapter's list reference; the cast requires the list passed in to be an
            // ArrayList.
            this.completeds = (ArrayList<Name>) completeds;
            this.ctx = ctx;
            title = (TextView) itemView.findViewById(R.id.Name);
            text_header = (TextView) itemView.findViewById(R.id.text_header);
            discrip = (TextView) itemView.findViewById(R.id.Meaning);


            // The font is loaded from assets for each new holder.
            Typeface face = Typeface.createFromAsset(ctx.getAssets(), "font.otf");

            title.setTypeface(face);
            text_header.setTypeface(face);
            discrip.setTypeface(face);


        }


    }

}
