/*
 * Binds Babydev items into rows that show a title, a description, an optional month label and an
 * image loaded with Picasso from the content server's public path, with spaces encoded as %20.
 * Tapping a row opens BabyGrowthView with the item's fields as Intent extras, including three ad
 * images and three links. Each ViewHolder receives the adapter's list when it is created and uses
 * the adapter position to find the tapped item.
 */
package io.melrorel.papai.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.melrorel.papai.BabyGrowthView;
import io.melrorel.papai.R;
import io.melrorel.papai.models.Babydev;

import java.util.ArrayList;
import java.util.List;

public class BabydevAdapter extends RecyclerView.Adapter<BabydevAdapter.ViewHolder> {
    private Context context;
    private Context ctx;
    /**
     * Static, so all instances share this field and each constructor call replaces the list for
     * every one of them.
     */
    public static List<Babydev> completeds;

    public BabydevAdapter(List<Babydev> completeds, Context ctx) {
        this.completeds = completeds;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.babydev_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, ctx, completeds);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        Babydev listItem = completeds.get(position);
        holder.title.setText(listItem.getTitle());
        // The item's content fills the description line under the title.
        holder.discrip.setText(listItem.getContent());

        Picasso.with(ctx)
                .load("http://content.example/public/" + listItem.getImage().replaceAll(" ", "%20"))
                .into(holder.ImageViewBaby);

        // Logs the exact image URL handed to Picasso, the same string built just above.
        Log.w("ImageInAdapter", "http://content.example/public/" + listItem.getImage().replaceAll(" ", "%20"));
        // A month of "0" hides the label: "0" becomes GONE, while "3" shows "3". VISIBLE must be
        // set again in the else branch because a recycled holder keeps the visibility of the row
        // it last showed.
        if(listItem.getMonth().equals("0")){
            holder.month.setVisibility(View.GONE);
        } else {
            holder.month.setVisibility(View.VISIBLE);
            holder.month.setText(listItem.getMonth());
        }
    }

    @Override
    public int getItemCount() {
        return completeds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public TextView discrip;
        public TextView month;
        public ImageView ImageViewBaby;
        Context ctx;
        ArrayList<Babydev> completeds = new ArrayList<>();


        @SuppressLint("CutPasteId")
        public ViewHolder(View itemView, Context ctx, List<Babydev> completeds) {
            super(itemView);
            // The whole row is clickable and handled by this holder's onClick.
            itemView.setOnClickListener(this);
            // Keeps the adapter's list reference; the cast requires the list passed in to be an
            // ArrayList.
            this.completeds = (ArrayList<Babydev>) completeds;
            this.ctx = ctx;
            title = (TextView) itemView.findViewById(R.id.textView3);
            discrip = (TextView) itemView.findViewById(R.id.textView2);
            month = (TextView) itemView.findViewById(R.id.MOnth);
            ImageViewBaby = (ImageView) itemView.findViewById(R.id.ImageViewBaby);



            // The font is loaded from assets for each new holder and applied to all three text
            // views.
            Typeface face = Typeface.createFromAsset(ctx.getAssets(), "font.otf");

            title.setTypeface(face);
            discrip.setTypeface(face);
            month.setTypeface(face);


        }

        @Override
        public void onClick(View v) {
            // This can be NO_POSITION (-1) while the layout is changing; such a tap opens nothing.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Babydev completed = this.completeds.get(pos);
            Intent intent = new Intent(this.ctx, BabyGrowthView.class);
            intent.putExtra("pos", pos);
            intent.putExtra("id",completed.getId());
            // Image extras are full URLs built as in onBindViewHolder; link and text extras are
            // the raw values.
            intent.putExtra("image", "http://content.example/public/"+completed.getImage().replaceAll(" ", "%20"));
            intent.putExtra("title", completed.getTitle());
            intent.putExtra("content", completed.getContent());
            intent.putExtra("adoneimage", "http://content.example/public/"+completed.getAdoneimage().replaceAll(" ", "%20"));
            intent.putExtra("adtwoimage", "http://content.example/public/"+completed.getAddtwoimage().replaceAll(" ", "%20"));
            intent.putExtra("adthreeimage", "http://content.example/public/"+completed.getAdthreeimage().replaceAll(" ", "%20"));
            intent.putExtra("adonelink", completed.getAddonelink());
            intent.putExtra("adtwolink", completed.getAddtwolink());
            intent.putExtra("adthreelink", completed.getAdthreelink());
            intent.putExtra("bigtexad", completed.getBigtextadd());

            // NEW_TASK lets the start succeed when ctx is not an Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.ctx.startActivity(intent);
        }
    }
}
