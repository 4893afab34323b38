/*
 * Binds Babyguide items into cards that show a title and an image loaded with Picasso from the
 * content server's public path. Spaces in the file name are encoded as %20. Tapping a card or its
 * button opens BabyGuideView, passing the item's fields as Intent extras, including three ad
 * images and three ad links. Each ViewHolder receives the adapter's list when it is created and
 * looks up the tapped item by adapter position.
 */
package io.melrorel.papai.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.melrorel.papai.BabyGuideView;
import io.melrorel.papai.R;
import io.melrorel.papai.models.Babyguide;

import java.util.ArrayList;
import java.util.List;

public class BabyGuideAdapter extends RecyclerView.Adapter<BabyGuideAdapter.ViewHolder> {
    private Context context;
    private Context ctx;
    /**
     * Static, so all instances share this field and each constructor call replaces the list for
     * every one of them.
     */
    public static List<Babyguide> completeds;

    public BabyGuideAdapter(List<Babyguide> completeds, Context ctx) {
        this.completeds = completeds;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baby_guide, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, ctx, completeds);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Babyguide listItem = completeds.get(position);
        holder.title.setText(listItem.getTitle());
        // Only spaces are encoded: for example, "baby one.jpg" becomes "baby%20one.jpg" appended
        // to the public path.
        Picasso.with(ctx)
                .load("http://content.example/public/" + listItem.getImage().replaceAll(" ", "%20"))
                .into(holder.ImageViewBaby);

        // The button opens the same page as a tap on the card.
        holder.button.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return completeds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public TextView month;
        public ImageView ImageViewBaby;
        public Button button;
        Context ctx;
        ArrayList<Babyguide> completeds = new ArrayList<>();


        @SuppressLint("CutPasteId")
        public ViewHolder(View itemView, Context ctx, List<Babyguide> completeds) {
            super(itemView);
            // The whole card is clickable and handled by this holder's onClick.
            itemView.setOnClickListener(this);
            // Keeps the adapter's list reference; the cast requires the list passed in to be an
            // ArrayList.
            this.completeds = (ArrayList<Babyguide>) completeds;
            this.ctx = ctx;
            title = (TextView) itemView.findViewById(R.id.BabyGuideTitle);
            button = (Button) itemView.findViewById(R.id.BabyGuideButton);
            ImageViewBaby = (ImageView) itemView.findViewById(R.id.BabyGuide_Image);



            // The font is loaded from assets again for each new holder.
            Typeface face = Typeface.createFromAsset(ctx.getAssets(), "font.otf");

            title.setTypeface(face);



        }

        @Override
        public void onClick(View v) {
            // This can be NO_POSITION (-1) while the layout is changing; such a tap opens nothing.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Image extras carry full URLs built the same way as in onBindViewHolder, while the
            // link and text extras pass the raw values.
            Babyguide completed = this.completeds.get(pos);
            Intent intent = new Intent(this.ctx, BabyGuideView.class);
            intent.putExtra("pos", pos);
            intent.putExtra("id", completed.getId());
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
