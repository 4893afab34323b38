/*
 * Displays one week's baby development entry built entirely from intent extras: title, text, main
 * image, up to three image ads with links, and a text ad. The previous and next buttons read the
 * neighbouring entry from static lists, rebuild the same set of extras and start a fresh instance
 * of this activity, so each week viewed becomes its own screen. The string extras for the ads are
 * read without null checks, so a caller has to supply all of them. Back and the up arrow return to
 * whatever screen opened this one.
 */
package io.melrorel.papai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import io.melrorel.papai.adapters.BabydevAdapter;
import io.melrorel.papai.models.Babydev;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

//Class to fire baby growth activity upon click of the weekly button

public class BabyGrowthView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_view);
        // The title extra becomes the action bar title; the theme must provide an action bar or
        // this call fails.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        List<Preg> completeds = new ArrayList<Preg>();
        completeds.retainAll(PregnancyActivity.listItems);
        completeds.retainAll(PregnancyActivity.listItems1);
        completeds.retainAll(PregnancyActivity.listItems2);
        mPregContent = (TextView) findViewById(R.id.PregContent);
        mPregImage = (ImageView) findViewById(R.id.PregImage);
        pre = (Button) findViewById(R.id.PregPre);
        next = (Button) findViewById(R.id.PregNext);
        addImageOne = findViewById(R.id.adImageOne);
        addImageTwo = findViewById(R.id.adImageTwo);
        addImageThree = findViewById(R.id.adImageThree);
        BigAdText = findViewById(R.id.BigTextAdd);
        getIntent().getBundleExtra("extra");
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "font.otf");
        mPregContent.setTypeface(font);
        mPregContent.setText(getIntent().getCharSequenceExtra("content"));
        // Picasso loads the image extra asynchronously into the main image view.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("image")).into(mPregImage);
        Log.w("Image", getIntent().getStringExtra("image"));
        // Every caller must supply "bigtexad", because a missing extra throws here; the text null
        // hides the ad and any other text shows it.
        if (!"null".equals(getIntent().getCharSequenceExtra("bigtexad").toString())) {
            BigAdText.setVisibility(View.VISIBLE);
            BigAdText.setText(getIntent().getCharSequenceExtra("bigtexad"));
        } else {
            BigAdText.setVisibility(View.GONE);
        }
        // A contains check is used because the buttons below prefix every ad image with the base
        // address; a model value of "null" then arrives as that address followed by null. Any URL
        // with null anywhere in it is hidden as well.
        if (getIntent().getStringExtra("adoneimage").contains("null")) {
            addImageOne.setVisibility(View.GONE);
        } else {
            addImageOne.setVisibility(View.VISIBLE);
            // Spaces are encoded as %20 for Picasso; values already encoded by the buttons below
            // pass through unchanged.
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adoneimage").replaceAll(" ", "%20")).into(addImageOne);
            addImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The link extra is read only at click time; ACTION_VIEW with the browsable
                    // category hands it to a browser or to an app that handles it.
                    intent.setData(Uri.parse(getIntent().getStringExtra("adonelink")));
                    startActivity(intent);
                }
            });
        }
        if (getIntent().getStringExtra("adtwoimage").contains("null")) {
            addImageTwo.setVisibility(View.GONE);
        } else {
            addImageTwo.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adtwoimage").replaceAll(" ", "%20")).into(addImageTwo);
            addImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(getIntent().getStringExtra("adtwolink")));
                    startActivity(intent);
                }
            });
        }
        if (getIntent().getStringExtra("adthreeimage").contains("null")) {
            addImageThree.setVisibility(View.GONE);
        } else {
            addImageThree.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adthreeimage").replaceAll(" ", "%20")).into(addImageThree);
            addImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(getIntent().getStringExtra("adthreelink")));
                    startActivity(intent);
                }
            });
        }
        pre.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // pos defaults to 0, so an intent without it gives -1 and lands in the disabled
                // branch; from pos 3 this gives 2.
                int pos = BabyGrowthView.this.getIntent().getIntExtra("pos", 0) - 1;
                Intent intent = new Intent(getApplicationContext(), BabyGrowthView.class);
                intent.putExtra("int_value", pos);
                if (pos >= 0) {
                    Intent ins = new Intent(getApplication(), BabyGrowthView.class);
                    // Reads the neighbour from BabyDevelopmentActivity.listItems, the same list
                    // whose size bounds the next button.
                    Babydev babydev = BabyDevelopmentActivity.listItems.get(pos);
                    Log.d("POsition===90", String.valueOf(babydev));
                    ins.putExtra("pos", pos);
                    // Each image path is prefixed with the base address and has its spaces
                    // encoded, so the new instance receives full URLs, as onCreate expects.
                    ins.putExtra("image", "http://content.example/public/" + babydev.getImage().replaceAll(" ", "%20"));
                    ins.putExtra("title", babydev.getTitle());
                    ins.putExtra("content", babydev.getContent());
                    ins.putExtra("adoneimage", "http://content.example/public/" + babydev.getAdoneimage().replaceAll(" ", "%20"));
                    ins.putExtra("adtwoimage", "http://content.example/public/" + babydev.getAddtwoimage().replaceAll(" ", "%20"));
                    ins.putExtra("adthreeimage", "http://content.example/public/" + babydev.getAdthreeimage().replaceAll(" ", "%20"));
                    ins.putExtra("adonelink", babydev.getAddonelink());
                    ins.putExtra("adtwolink", babydev.getAddtwolink());
                    ins.putExtra("adthreelink", babydev.getAdthreelink());
                    // Passed without any check; onCreate calls toString on it, so the model must
                    // return a value here.
                    ins.putExtra("bigtexad", babydev.getBigtextadd());
                    // NEW_TASK is required because the start goes through the application context
                    // rather than this activity.
                    ins.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(ins);
                } else {
                    // The button stays disabled for the rest of this instance's life.
                    pre.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Previous week does not exists", Toast.LENGTH_LONG).show();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // From the last index, size minus one, this gives size, so the bounds check fails
                // and the button is disabled.
                int pos = (BabyGrowthView.this.getIntent().getIntExtra("pos", 0)) + 1;
                Intent intent = new Intent(getApplicationContext(), BabyGrowthView.class);
                intent.putExtra("int_value", pos);
                // The bound comes from BabyDevelopmentActivity.listItems, while the entry is read
                // from BabydevAdapter.completeds, so that list needs at least as many entries for
                // the get to succeed.
                if (pos < BabyDevelopmentActivity.listItems.size()) {
                    Intent ins = new Intent(getApplication(), BabyGrowthView.class);
                    Babydev babydev = BabydevAdapter.completeds.get(pos);
                    ins.putExtra("pos", pos);
                    ins.putExtra("image", "http://content.example/public/" + babydev.getImage().replaceAll(" ", "%20"));
                    ins.putExtra("title", babydev.getTitle());
                    ins.putExtra("content", babydev.getContent());
                    ins.putExtra("adoneimage", "http://content.example/public/" + babydev.getAdoneimage().replaceAll(" ", "%20"));
                    ins.putExtra("adtwoimage", "http://content.example/public/" + babydev.getAddtwoimage().replaceAll(" ", "%20"));
                    ins.putExtra("adthreeimage", "http://content.example/public/" + babydev.getAdthreeimage().replaceAll(" ", "%20"));
                    ins.putExtra("adonelink", babydev.getAddonelink());
                    ins.putExtra("adtwolink", babydev.getAddtwolink());
                    ins.putExtra("adthreelink", babydev.getAdthreelink());
                    ins.putExtra("bigtexad", babydev.getBigtextadd());
                    ins.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(ins);

                } else {
                    next.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Next week does not exists", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow acts like Back, finishing this instance and returning to the previous
            // week's screen or the list.
            case android.R.id.home:  // back button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private TextView mPregContent;
    /**
     * Each of the three ad image views is shown or hidden on its own, according to its image
     * extra.
     */
    private ImageView mPregImage, addImageOne, addImageTwo, addImageThree;
    private TextView mPregTitle, BigAdText;
    private Button pre, next;
    private int pos;
    private RecyclerView.Adapter adapter;
    private List<Preg> completeds;
}
