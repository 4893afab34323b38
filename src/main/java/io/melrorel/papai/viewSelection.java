/*
 * Offers three ways forward. One button opens ConcieveActivity. Another stores mSkip as "Skip" in
 * the MyPapai preferences and opens Splashscreen2Activity. The third opens a dialog with a week
 * picker from 0 to 42, whose Set button stores the chosen week as mWeek and opens
 * Splashscreen2Activity in a cleared task. The activity also acts as the picker's value listener,
 * which only logs each change.
 */
package io.melrorel.papai;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

public class viewSelection extends AppCompatActivity implements
        NumberPicker.OnValueChangeListener {

    private int REQUEST_CODE = 2;
    private static final String TAG= "VIewSection";
    static Dialog d;
    private TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_selection);
        tv = (TextView) findViewById(R.id.textView1);
        Button weekBtn = (Button) findViewById(R.id.button11);
        Button skipBtn = (Button) findViewById(R.id.button1);
        Button conceiveBtn = (Button) findViewById(R.id.consive);

        conceiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(viewSelection.this, ConcieveActivity.class);
                viewSelection.this.startActivity(i);
            }
        });
        skipBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
                                 public void onClick(View v)
            {
                // Unlike the week path, this start adds no task flags, so this activity stays on
                // the back stack.
                SharedPreferences.Editor editor1 = getApplicationContext().getSharedPreferences("MyPapai", MODE_PRIVATE).edit();
                editor1.putString("mSkip","Skip");
                editor1.apply();
                Log.w(TAG, "STORE-SharedPreferences mSkip: Skip " + editor1);
                Intent n = new Intent(viewSelection.this, Splashscreen2Activity.class );
                viewSelection.this.startActivity(n);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        weekBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Logs each picker value as it changes; the stored week is read from the picker only when
        // Set is pressed.
        Log.i("value is",""+newVal);
    }
    public  void show()
    {
        // A new local final Dialog on each call, captured by both button listeners so Set and
        // Cancel can dismiss it.
        final Dialog d = new Dialog(this);
        d.setTitle("Select Pregnancy Week");
        d.setContentView(R.layout.dialog);
        Button setBtn = (Button) d.findViewById(R.id.button1);
        Button cancelBtn = (Button) d.findViewById(R.id.button2);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(42);
        np.setMinValue(0);
        // Without wrapping, scrolling stops at 0 and 42 instead of jumping from one end to the
        // other.
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);

        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPapai", MODE_PRIVATE).edit();
                // The week is stored as a string: picking 12 saves "12".
                editor.putString("mWeek", String.valueOf(np.getValue()));
                editor.apply();
                Log.w(TAG, "STORE-SharedPreferences Week: Week " + editor);
                Intent n = new Intent(viewSelection.this, Splashscreen2Activity.class);
                // NEW_TASK with CLEAR_TASK removes this activity, so Back from the next screen
                // does not return to this selection.
                n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                viewSelection.this.startActivity(n);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Dismisses the dialog once the next activity has been started.
                d.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                d.dismiss(); // dismiss the dialog
            }
        });
        d.show();

    }
}
