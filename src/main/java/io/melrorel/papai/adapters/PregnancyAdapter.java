/*
 * Shows pregnancy weeks (Preg items) as RecyclerView cards that display the week id on one fixed
 * background colour. A card tap looks up its item by adapter position in the list given at
 * construction and opens PregnancyViewActivity with the position, week id, image URL, title and
 * content. The list sits in a static field, so it is shared by every instance and replaced each
 * time an adapter is constructed.
 */
package io.melrorel.papai.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.melrorel.papai.PregnancyViewActivity;
import io.melrorel.papai.R;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

public class PregnancyAdapter extends RecyclerView.Adapter<PregnancyAdapter.ViewHolder> {
    /**
     * Static and assigned by the constructor, so a newer adapter's list is the one every existing
     * instance binds and counts.
     */
    public static List<Preg> completeds;
    private Context ctx;
    private Context context;

    public PregnancyAdapter(List<Preg> completed, Context ctx) {
        this.completeds=completed;
        this.ctx = ctx;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ArrayList<Preg> completeds=new ArrayList<>();

        Context ctx;


        public TextView id;

        public CardView CardPreg;


        @SuppressLint("CutPasteId")
        public ViewHolder(View itemView, Context ctx, List<Preg> completed) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The cast requires the list to be an ArrayList; any other List type makes holder
            // creation throw ClassCastException.
            this.completeds= (ArrayList<Preg>) completed;
            this.ctx=ctx;


            id=itemView.findViewById(R.id.id);
            CardPreg=itemView.findViewById(R.id.CardPreg);


            // Runs before any bind, so this reads whatever text the inflated layout gives R.id.id,
            // not an item's week id.
            String weekid=id.getText().toString();

            Log.v("ID",weekid);

            Intent mess = new Intent("custom-message");
            mess.putExtra("quantity", weekid);

        }
        @Override
        public void onClick(View v) {

            // Indexes the same list used in onBindViewHolder, so the opened week matches the
            // tapped card.
            int position=getAdapterPosition();
            Log.v("POZ", String.valueOf(position));
            Intent POS = new Intent(ctx,PregnancyViewActivity.class).putExtra("int_value", position);

            Preg completed=this.completeds.get(position);
            Log.v("POSC", String.valueOf(completed));

            Intent intent=new Intent(this.ctx,PregnancyViewActivity.class);

            // The position goes along as "pos" next to the item's own fields, giving the detail
            // screen both the index and the week id.
            intent.putExtra("pos",position);
            intent.putExtra("id",completed.getWeek_id());
            // Only spaces in the image name are escaped before it is appended to the server's
            // public path, e.g. "week 1.png" becomes "week%201.png".
            intent.putExtra("image", "http://papai.example/public/"+completed.getImage().replaceAll(" ","%20"));
            intent.putExtra("title",completed.getTitle());
            intent.putExtra("content",completed.getContent());

            // Needed for startActivity to succeed when ctx is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.ctx.startActivity(intent);

            Bundle args = new Bundle();
            args.putSerializable("objects",completeds);
            Intent i = new Intent(ctx, PregnancyViewActivity.class);
            i.putExtra("extra",args);

        }
    }

    @Override
    public PregnancyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.preg_items, parent, false);
        PregnancyAdapter.ViewHolder holder=new PregnancyAdapter.ViewHolder(v, ctx, completeds);

        return holder;
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(PregnancyAdapter.ViewHolder holder, int position) {
        Preg completed=completeds.get(position);

        holder.id.setText(completed.getWeek_id());
        // The same ARGB value is used for every position, so a recycled card never keeps a
        // different colour from an earlier item.
        int cardColor = 0xFF008000;


           holder.CardPreg.setCardBackgroundColor(cardColor);



    }

    @Override
    public int getItemCount() {

        // Counts the static list, so it reflects whichever list the most recent adapter was given.
        return completeds.size();
    }
}
