/*
 * Lists pregnancy weeks (Preg items) as cards that show the week id on one fixed colour, inflated
 * from the same preg_items layout as the other week adapters. A card tap looks up its item by
 * adapter position and opens TrimsesterView1 with the position, week id, image URL, title and
 * content. The list is a static field, so every instance shares it and each construction replaces
 * it.
 */
package io.melrorel.papai.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.melrorel.papai.R;
import io.melrorel.papai.TrimsesterView1;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

public class Trimsester2 extends RecyclerView.Adapter<Trimsester2.ViewHolder> {

    private Context ctx;
    private Context context;
    /**
     * Static and assigned in the constructor, so the last list given to any Trimsester2 is what
     * all instances bind and count.
     */
    public static List<Preg> completeds;


    public Trimsester2(List<Preg> completed, Context ctx) {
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
            // The cast requires the shared list to be an ArrayList; any other List type makes
            // holder creation throw ClassCastException.
            completeds=(ArrayList<Preg>) completed;
            this.ctx=ctx;


            id=itemView.findViewById(R.id.id);
            CardPreg=itemView.findViewById(R.id.CardPreg);


            // Read at construction, before any bind, so this is the layout's own text for R.id.id
            // rather than a week id.
            String weekid=id.getText().toString();

            Log.v("ID",weekid);

            Intent mess = new Intent("custom-message");
            mess.putExtra("quantity", weekid);

        }
        @Override
        public void onClick(View v) {

            // The position indexes the same list as onBindViewHolder, so the opened week is the
            // one shown on the card.
            int position=getAdapterPosition();
            Log.v("POZ", String.valueOf(position));
            Intent POS = new Intent(ctx,TrimsesterView1.class).putExtra("int_value", position);

            Preg completed=this.completeds.get(position);
            Log.v("POSC", String.valueOf(completed));

            Intent intent=new Intent(this.ctx,TrimsesterView1.class);

            // Sends the index as "pos" together with the item's week id, image, title and content.
            intent.putExtra("pos",position);
            intent.putExtra("id",completed.getWeek_id());
            // Only spaces in the image name become %20 before the name is appended to the server's
            // public path, e.g. "week 14.png" becomes "week%2014.png".
            intent.putExtra("image", "http://papai.example/public/"+completed.getImage().replaceAll(" ","%20"));
            intent.putExtra("title",completed.getTitle());
            intent.putExtra("content",completed.getContent());

            // Lets startActivity run from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.ctx.startActivity(intent);

        }
    }

    @Override
    public Trimsester2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.preg_items, parent, false);
        Trimsester2.ViewHolder holder=new Trimsester2.ViewHolder(v, ctx, completeds);

        return holder;
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(Trimsester2.ViewHolder holder, int position) {
        Preg completed=completeds.get(position);

        holder.id.setText(completed.getWeek_id());
        // One ARGB colour for every card in this list, so recycled cards need no reset.
        int cardColor = 0xFBFF0000;

            holder.CardPreg.setCardBackgroundColor(cardColor);



    }

    @Override
    public int getItemCount() {

        // Counts the static list, so the size follows whichever list was last passed to a
        // constructor.
        return completeds.size();
    }
}
