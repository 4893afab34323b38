/*
 * Shows one baby-guide entry (title, text, main image, up to three image ads and a text ad) from
 * values passed as intent extras, and lets the user step to the previous or next entry. onCreate
 * reads the extras and binds them to the views. The previous and next buttons read the entry at
 * pos minus or plus one from a static list, rebuild the same set of extras from it and launch a
 * fresh instance of this screen. The extra "pos" ties each instance to its list index, so the keys
 * written by the buttons and the keys read in onCreate must match.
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

import io.melrorel.papai.adapters.BabyGuideAdapter;
import io.melrorel.papai.models.Babyguide;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

public class BabyGuideView extends AppCompatActivity {

    private ImageView mPregImage,addImageOne,addImageTwo,addImageThree;
    private TextView mPregContent,BigAdText;
    private Button next,pre;
    private List<Preg> completeds;
    private RecyclerView.Adapter adapter;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_view);
        // The action bar title comes from the "title" extra; getSupportActionBar returns null when
        // the theme supplies no action bar.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        // Shows the up arrow, which onOptionsItemSelected handles as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<Babyguide> listItemSum = new ArrayList<Babyguide>();

        listItemSum.retainAll(PregnancyActivity.listItems);
        listItemSum.retainAll(PregnancyActivity.listItems1);
        listItemSum.retainAll(PregnancyActivity.listItems2);

        addImageOne = (ImageView) findViewById(R.id.adImageOne);
        addImageTwo = (ImageView) findViewById(R.id.adImageTwo);
        addImageThree = (ImageView) findViewById(R.id.adImageThree);
        BigAdText = (TextView) findViewById(R.id.BigTextAdd);
        mPregContent = (TextView) findViewById(R.id.PregContent);
        mPregImage = (ImageView) findViewById(R.id.PregImage);
        pre = (Button)findViewById(R.id.PregPre);
        next = (Button)findViewById(R.id.PregNext);

        getIntent().getBundleExtra("extra");

        // The asset font is loaded on each create and applied only to the content text, not to the
        // text ad.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font.otf");
        mPregContent.setTypeface(typeface);
        mPregContent.setText(getIntent().getCharSequenceExtra("content"));

        // The main image URL is loaded exactly as passed; the buttons below encode spaces before
        // they put this extra.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("image"))
                .into(mPregImage);
        Log.w("Image",getIntent().getStringExtra("image"));

        // The "bigtexad" extra must be present, since its text is read directly; the text ad is
        // hidden only when that value is the text null.
        if (!"null".equals(getIntent().getCharSequenceExtra("bigtexad").toString())) {
            BigAdText.setVisibility(View.VISIBLE);
            BigAdText.setText(getIntent().getCharSequenceExtra("bigtexad"));
        } else {
            BigAdText.setVisibility(View.GONE);
        }

        // An ad slot is hidden when its image extra contains the text null anywhere, including
        // after a prefix. The extra must be present, because contains is called on it directly.
        if (getIntent().getStringExtra("adoneimage").contains("null")) {
            addImageOne.setVisibility(View.GONE);
        } else {
            addImageOne.setVisibility(View.VISIBLE);
            // Only literal spaces match, so text that already has %20 passes through unchanged.
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adoneimage").replaceAll(" ", "%20"))
                    .into(addImageOne);
            // Tapping the ad opens its link extra through a browsable ACTION_VIEW intent. The link
            // is read at tap time, not when the slot is bound.
            addImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(getIntent().getStringExtra("adonelink")));
                    startActivity(i);

                }
            });

        }
        if (getIntent().getStringExtra("adtwoimage").contains("null")) {
            addImageTwo.setVisibility(View.GONE);
        } else {
            addImageTwo.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adtwoimage").replaceAll(" ", "%20"))
                    .into(addImageTwo);
            addImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(getIntent().getStringExtra("adtwolink")));
                    startActivity(i);

                }
            });
        }
        if (getIntent().getStringExtra("adthreeimage").contains("null")) {
            addImageThree.setVisibility(View.GONE);
        } else {
            addImageThree.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adthreeimage").replaceAll(" ", "%20"))
                    .into(addImageThree);

            addImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(getIntent().getStringExtra("adthreelink")));
                    startActivity(i);

                }
            });
        }

        pre.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // The previous index is this screen's pos minus one, and a missing pos counts as
                // 0. For example, pos 3 gives k = 2 and opens entry 2, while pos 0 gives -1 and
                // takes the else branch.
                int k = getIntent().getIntExtra("pos",0)-1;
                Intent preg = new Intent(getApplicationContext(),BabyGuideView.class);


                preg.putExtra("int_value", k);
                if(k >= 0) {
                    Babyguide babyguide = BabyGuideActivity.listItems.get(k);
                    Log.d("POsition===90", String.valueOf(babyguide));
                    Intent i = new Intent(getApplication(), BabyGuideView.class);
                    i.putExtra("pos", k);
                    // Image and ad image names get the media base prefix, and their spaces become
                    // %20, so a name like "week two.jpg" ends as "week%20two.jpg".
                    i.putExtra("image", "http://media.example/public/" + babyguide.getImage().replaceAll(" ", "%20"));
                    i.putExtra("title", babyguide.getTitle());
                    i.putExtra("content", babyguide.getContent());
                    i.putExtra("adoneimage", "http://media.example/public/" + babyguide.getAdoneimage().replaceAll(" ", "%20"));
                    i.putExtra("adtwoimage", "http://media.example/public/" + babyguide.getAddtwoimage().replaceAll(" ", "%20"));
                    i.putExtra("adthreeimage", "http://media.example/public/" + babyguide.getAdthreeimage().replaceAll(" ", "%20"));
                    i.putExtra("adonelink", babyguide.getAddonelink());
                    i.putExtra("adtwolink", babyguide.getAddtwolink());
                    i.putExtra("adthreelink", babyguide.getAdthreelink());
                    i.putExtra("bigtexad", babyguide.getBigtextadd());

                    // The start call goes through the application context, which is not an
                    // activity, so Android requires FLAG_ACTIVITY_NEW_TASK. This screen is not
                    // finished and stays underneath.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);

                }else{
                    // Only this instance's button is disabled; entry 0 has no earlier week.
                    pre.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Previous week does not exists",Toast.LENGTH_LONG).show();
                }

            }

        });
        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The next index is pos plus one, bounded by the size of
                // BabyGuideActivity.listItems. With 5 items, pos 3 gives k = 4 and opens it, while
                // pos 4 gives k = 5 and disables the button.
                int k = getIntent().getIntExtra("pos",0)+1;

                Intent preg1 = new Intent(getApplicationContext(),BabyGuideView.class);
                preg1.putExtra("int_value", k);

                if(k < BabyGuideActivity.listItems.size() ) {

                    // The entry is read from BabyGuideAdapter.completeds at index k, so that list
                    // must hold at least as many items as the list used in the bound check.
                    Babyguide babyguide1 = BabyGuideAdapter.completeds.get(k);
                    Intent i = new Intent(getApplication(), BabyGuideView.class);
                    i.putExtra("pos", k);
                    i.putExtra("image", "http://media.example/public/" + babyguide1.getImage().replaceAll(" ", "%20"));
                    i.putExtra("title", babyguide1.getTitle());
                    i.putExtra("content", babyguide1.getContent());
                    i.putExtra("adoneimage", "http://media.example/public/" + babyguide1.getAdoneimage().replaceAll(" ", "%20"));
                    i.putExtra("adtwoimage", "http://media.example/public/" + babyguide1.getAddtwoimage().replaceAll(" ", "%20"));
                    i.putExtra("adthreeimage", "http://media.example/public/" + babyguide1.getAdthreeimage().replaceAll(" ", "%20"));
                    i.putExtra("adonelink", babyguide1.getAddonelink());
                    i.putExtra("adtwolink", babyguide1.getAddtwolink());
                    i.putExtra("adthreelink", babyguide1.getAdthreelink());
                    i.putExtra("bigtexad", babyguide1.getBigtextadd());

                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                }else
                {
                    next.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Next week does not exists",Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back key;
     * other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
