/*
 * Binds a list of News items to RecyclerView rows that show content, title, author and an image
 * fetched with Picasso. Each ViewHolder gets the same list reference and context as the adapter. A
 * row tap looks up its item by adapter position and opens NewsViewActivity with the item's text,
 * image URLs and ad fields as extras. Each row's share icon builds a plain-text invitation from
 * the name stored under "mName" in the "MyPapai" preferences and offers it through a system
 * chooser.
 */
package io.melrorel.papai.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.melrorel.papai.NewsViewActivity;
import io.melrorel.papai.R;
import io.melrorel.papai.models.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    /**
     * Held by reference and passed to every holder, so binding, the row count and click handling
     * all read the same items by position.
     */
    private List<News> completeds;
    private Context ctx;
    private Context context;

    /**
     * Keeps the caller's list, not a copy; ctx is later used to start activities, load images and
     * read preferences.
     */
    public NewsAdapter(List<News> completed, Context ctx) {
        this.completeds=completed;
        this.ctx = ctx;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ArrayList<News> completeds=new ArrayList<>();

        Context ctx;


        public TextView Content, TitleNews, Author;

        public CircleImageView Image;

        public ImageView Share;


        @SuppressLint("CutPasteId")
        public ViewHolder(View itemView, Context ctx, List<News> completed) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The cast requires the adapter's list to be an ArrayList; any other List
            // implementation makes holder creation throw ClassCastException.
            this.completeds= (ArrayList<News>) completed;
            this.ctx=ctx;


            Content=itemView.findViewById(R.id.NewsContent);
            TitleNews=itemView.findViewById(R.id.TitleNews);
            Author=itemView.findViewById(R.id.AuthorName);
            Image=itemView.findViewById(R.id.NewsImage);
            Share=itemView.findViewById(R.id.Share);

            Intent mess = new Intent("custom-message");


        }
        @Override
        public void onClick(View v) {

            // The adapter position indexes the same list that onBindViewHolder used to fill this
            // row, so the opened item matches what was shown.
            int position=getAdapterPosition();
            News completed=this.completeds.get(position);
            Intent intent=new Intent(this.ctx, NewsViewActivity.class);

            // Image names are appended to the server's public path with only spaces escaped, e.g.
            // "baby 1.jpg" becomes "baby%201.jpg"; the three ad images below are built the same
            // way.
            intent.putExtra("image", "http://papai.example/public/"+completed.getImage().replaceAll(" ","%20"));
            intent.putExtra("title",completed.getTitle());
            intent.putExtra("content",completed.getContent());
            intent.putExtra("adoneimage", "http://papai.example/public/"+completed.getAdoneimage().replaceAll(" ","%20"));
            intent.putExtra("adtwoimage", "http://papai.example/public/"+completed.getAddtwoimage().replaceAll(" ","%20"));
            intent.putExtra("adthreeimage", "http://papai.example/public/"+completed.getAdthreeimage().replaceAll(" ","%20"));
            // Ad links are passed exactly as stored, with no path prefix or escaping, unlike the
            // ad image names.
            intent.putExtra("adonelink", completed.getAddonelink());
            intent.putExtra("adtwolink", completed.getAddtwolink());
            intent.putExtra("adthreelink", completed.getAdthreelink());
            intent.putExtra("bigtexad", completed.getBigtextadd());

            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when ctx is not an Activity, such
            // as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            this.ctx.startActivity(intent);

        }
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.news_items, parent, false);
        NewsAdapter.ViewHolder holder=new NewsAdapter.ViewHolder(v, ctx, completeds);

        return holder;
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, int position) {
        News completed=completeds.get(position);

        holder.Content.setText(completed.getContent());
        holder.TitleNews.setText(completed.getTitle());
        holder.Author.setText(completed.getAuthor());

        // The URL is built exactly like the "image" extra in onClick, so the list row and the
        // detail screen request the same file; Picasso loads it asynchronously into the circular
        // view.
        Picasso.with(ctx).load("http://papai.example/public/"+completed.getImage().replaceAll(" ","%20")).into(holder.Image);

        // A new listener replaces the one from the holder's previous item on each bind; the
        // preferences are read only when tapped, so the currently stored name is used.
        holder.Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                SharedPreferences sharedPreferences =ctx.getApplicationContext().getSharedPreferences("MyPapai", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // If "mName" was never stored, the text starts with " Invites".
                String name = sharedPreferences.getString("mName", "");
                Log.w(VolleyLog.TAG, "GET-NameForShare: "+name);

                // The message is the stored name followed directly by the invitation text and the
                // store link.
                shareIntent.putExtra(Intent.EXTRA_TEXT, ""+name+" Invites You to Download PapaiApp \n https://play.google.com/store/apps/details?id=io.melrorel.papai");
                ctx.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

    }

    @Override
    public int getItemCount() {

        // Counts the shared list, so rows appear or vanish only as that list changes.
        return completeds.size();
    }
}
