/*
 * Shows one news item from its intent extras: title in the action bar, content in the custom font,
 * and the image loaded by Picasso. The big text ad and up to three image ads are shown only when
 * their extras are not "null" text. Each image ad opens its link in a browser.
 */
package io.melrorel.papai;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows one news item passed in through intent extras, as BabyGuideView shows a guide entry: its
 * content and image, each image ad whose address is not "null" (a tap opens its link), and the
 * text ad unless it is the text null.
 */
public class NewsViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_view);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView content = (TextView) findViewById(R.id.PregContent);
        // The font is loaded from the assets file "font.otf" each time the screen is created.
        content.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font.otf"));
        content.setText(getIntent().getCharSequenceExtra("content"));
        // Picasso loads the image off the main thread and sets it when it arrives.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("image"))
                .into((ImageView) findViewById(R.id.PregImage));

        // The key is spelled "bigtexad"; the sender must use the same spelling.
        CharSequence bigAd = getIntent().getCharSequenceExtra("bigtexad");
        // The text "null" means no ad; the view keeps its layout visibility, so it is hidden there
        // unless set to VISIBLE.
        if (!"null".equals(bigAd.toString())) {
            TextView bigAdText = (TextView) findViewById(R.id.BigTextAdd);
            bigAdText.setVisibility(View.VISIBLE);
            bigAdText.setText(bigAd);
        }
        showAd(R.id.adImageOne, "adoneimage", "adonelink");
        showAd(R.id.adImageTwo, "adtwoimage", "adtwolink");
        showAd(R.id.adImageThree, "adthreeimage", "adthreelink");
    }

    private void showAd(int viewId, String imageKey, final String linkKey) {
        String image = getIntent().getStringExtra(imageKey);
        // The test is contains, so an address holding "null" anywhere hides the ad.
        if (image.contains("null")) {
            return;
        }
        ImageView ad = (ImageView) findViewById(viewId);
        ad.setVisibility(View.VISIBLE);
        Picasso.with(getApplicationContext()).load(image).into(ad);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the intent at tap time. CATEGORY_BROWSABLE limits the
                // match to activities that accept browsable links.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra(linkKey)));
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
