/*
 * Presents a menu of six cards, one for each pairing of Hindu, Muslim or Christian with girl or
 * boy names, and opens the matching name-list screen when a card is tapped. onCreate binds the six
 * labels and cards, applies the asset font to the labels, then attaches one click listener per
 * card. The screen keeps no state beyond these view references, and the up arrow in the action bar
 * acts as a back press.
 */
package io.melrorel.papai;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import io.melrorel.papai.names.ChristianBoyActivity;
import io.melrorel.papai.names.ChristianGirlActivity;
import io.melrorel.papai.names.HinduBoyActivity;
import io.melrorel.papai.names.HinduGirlActivity;
import io.melrorel.papai.names.MuslimBoyActivity;
import io.melrorel.papai.names.MuslimGirlActivity;

public class BabyNamesActivity extends AppCompatActivity {
    private CardView mHinduGirlNames,mHinduBoyNames,
            mMuslimGirlNames,mMuslimBoyNames,mChristianGirlNames,mChristianBoyNames;
    private TextView textView1,textView2,textView3,textView4,textView5,textView6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_names);
        getSupportActionBar().setTitle("Baby Names");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The labels Btext1 to Btext6 only receive the font here; no text is set on them in this
        // class.
        textView1 = (TextView)findViewById(R.id.Btext1);
        textView2 = (TextView)findViewById(R.id.Btext2);
        textView3 = (TextView)findViewById(R.id.Btext3);
        textView4 = (TextView)findViewById(R.id.Btext4);
        textView5 = (TextView)findViewById(R.id.Btext5);
        textView6 = (TextView)findViewById(R.id.Btext6);

        // A single Typeface is created from the asset font and shared by all six labels;
        // createFromAsset throws if font.otf is missing from assets.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"font.otf");
        textView1.setTypeface(typeface);
        textView2.setTypeface(typeface);
        textView3.setTypeface(typeface);
        textView4.setTypeface(typeface);
        textView5.setTypeface(typeface);
        textView6.setTypeface(typeface);

        mHinduGirlNames = (CardView)findViewById(R.id.HinduGirlNames);
        mHinduBoyNames = (CardView)findViewById(R.id.HinduBoyNames);
        mMuslimGirlNames= (CardView)findViewById(R.id.MuslimGirlNames);
        mMuslimBoyNames= (CardView)findViewById(R.id.MuslimBoyNames);
        mChristianGirlNames= (CardView)findViewById(R.id.ChristianGirlNames);
        mChristianBoyNames= (CardView)findViewById(R.id.ChristianBoyNames);

        // Each listener launches its target with an explicit intent and no extras, so what the
        // target shows depends only on its class.
        mHinduGirlNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This card starts its screen with the default transition, while the other five
                // cards call overridePendingTransition after startActivity.
                Intent intent = new Intent(BabyNamesActivity.this, HinduGirlActivity.class);
                startActivity(intent);
            }
        });
        mHinduBoyNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyNamesActivity.this, HinduBoyActivity.class);
                startActivity(intent);
                // overridePendingTransition must come right after startActivity for the enter and
                // exit animations to apply to this launch.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        mMuslimGirlNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyNamesActivity.this,MuslimGirlActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        mMuslimBoyNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyNamesActivity.this,MuslimBoyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        mChristianGirlNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyNamesActivity.this,ChristianGirlActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        mChristianBoyNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyNamesActivity.this, ChristianBoyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This id is sent by the up arrow enabled in onCreate.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
