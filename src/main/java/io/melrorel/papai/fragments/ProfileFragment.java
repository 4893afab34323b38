/*
 * Shows the user's profile from the "MyPapai" shared preferences and offers three actions:
 * feedback, profile update and an invite share. Name, email, photo, age, weight and dob are read
 * in onCreateView, and the text fields are read again in onResume so edits made in the update
 * screen appear on return. The photo, when stored, is loaded by Picasso into both the round avatar
 * and the background image. The dob value is the one written by the date dialog as day-MM-yyyy.
 */
package io.melrorel.papai.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.melrorel.papai.FeedbackActivity;
import io.melrorel.papai.R;
import io.melrorel.papai.UpdateProfile;

/**
 * Every value shown comes from the "MyPapai" preferences file; the stored keys are mName, mEmail,
 * mPhoto, age, weight and dob.
 */
public class ProfileFragment extends Fragment {


    /**
     * Round avatar and, below, the background image; both get the same photo URL.
     */
    private CircleImageView circleImageView;
    private ImageView Bgpic;
    /**
     * These five text views are refreshed in onCreateView and again in onResume.
     */
    private TextView name;
    private TextView email;
    private TextView age;
    private TextView weight;
    private TextView dob;

    SharedPreferences pref;
    SharedPreferences.Editor edit;

    SharedPreferences pref1;


    /**
     * The three buttons open feedback, open the profile update screen, and share an invite.
     */
    Button updateBtn;
    Button inviteBtn;
    Button feedbackBtn;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);


        Bgpic = (ImageView) view.findViewById(R.id.Bgpic);
        circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView2);

        updateBtn = (Button) view.findViewById(R.id.btnn);
        inviteBtn = (Button) view.findViewById(R.id.btnn1);
        feedbackBtn = (Button) view.findViewById(R.id.btnn2);

        name = (TextView) view.findViewById(R.id.Name);
        email = (TextView) view.findViewById(R.id.Email);
        dob = (TextView) view.findViewById(R.id.Dob);
        weight = (TextView) view.findViewById(R.id.Weight);
        age = (TextView) view.findViewById(R.id.Age);

        // The toast is shown only when both dob and weight are absent; if either one is stored, no
        // prompt appears.
        SharedPreferences details = getActivity().getApplicationContext().getSharedPreferences("MyPapai", Context.MODE_PRIVATE);
        if(details.getString("dob", null) == null &&  details.getString("weight", null) == null )
        {
            Toast.makeText(getActivity(), "Please Enter the details", Toast.LENGTH_SHORT).show();
        }


        // Opens the feedback screen on top of the current activity.
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(i);
            }
        });

        //Retrieve Profile Details from Shared Preferences
        SharedPreferences pref = getActivity().getApplicationContext()
                .getSharedPreferences("MyPapai", Context.MODE_PRIVATE);
        pref.edit();
        // Name, email and photo use the "m"-prefixed keys; absent keys give null here.
        String mName = pref.getString("mName",null);


            String mEmail = pref.getString("mEmail",null);

        String mPhoto = pref.getString("mPhoto",null);

        // Age and weight are stored under plain keys, without the "m" prefix used for name, email
        // and photo.
        String mAge = pref.getString("age",null);

        String mWeight = pref.getString("weight",null);

        // The date dialog writes this as the unpadded day, the one-based month padded to two
        // digits, and the year, joined by dashes.
        String mDob = pref.getString("dob",null);


            // Values are shown exactly as stored, with no formatting.
            name.setText(mName);
            email.setText(mEmail);

            age.setText(mAge);
            weight.setText(mWeight);
            dob.setText(mDob);




        // Edited values appear on return because onResume reads the preferences again.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the update screen.
                Intent i = new Intent(getActivity(), UpdateProfile.class);
                startActivity(i);
            }
        });


        // Sends a plain-text invite through the system chooser, starting with the stored name. An
        // absent name is left out.
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                // ACTION_SEND with text/plain lets any app that accepts shared text receive the
                // invite.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                //Retrieve Profile Details from Shared Preferences
                SharedPreferences pref = getActivity().getApplicationContext()
                        .getSharedPreferences("MyPapai", Context.MODE_PRIVATE);
                pref.edit();
                // Read fresh at click time, so a name changed since the view was built is used.
                String mName = pref.getString("mName","");
                Log.w(VolleyLog.TAG, "GET-NameForShare: " +mName);

                // The message is the name, the invite sentence, a line break, then the store link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mName + " Invites You to Download PapaiApp" + " \n " + "https://play.google.com/store/apps/details?id=io.melrorel.papai");
                // createChooser makes the system list the matching apps each time instead of
                // reusing a default choice.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });


        // Spaces in the photo URL are percent-encoded before Picasso loads it. Without a stored
        // photo, none is loaded.
        if (mPhoto != null) {
            // Both views load the same encoded URL; Picasso fetches and sets each image
            // asynchronously.
            Picasso.with(getContext()).load(mPhoto.replaceAll(" ", "%20")).into(circleImageView);
            Picasso.with(getContext()).load(mPhoto.replaceAll(" ", "%20")).into(Bgpic);
        }

        // Logs the name, email and photo URL read above.
        Log.w(VolleyLog.TAG,"GET-SharedPreferences: Auth Name "+mName+"Email "+mEmail+"Photo "+mPhoto);
       return view;

    }

    /**
     * Also runs right after onCreateView on first display, so the text fields are filled twice
     * then.
     */
    @Override
    public void onResume() {

        //Retrieve Profile Details from Shared Preferences
        SharedPreferences pref = getActivity().getApplicationContext()
                .getSharedPreferences("MyPapai", Context.MODE_PRIVATE);
        pref.edit();
        String mName = pref.getString("mName",null);


        String mEmail = pref.getString("mEmail",null);

        pref.getString("mPhoto",null);

        String mAge = pref.getString("age",null);
        String mWeight = pref.getString("weight",null);
        String mDob = pref.getString("dob",null);


        // Reapplies the text values so changes saved elsewhere show whenever this fragment comes
        // back to the foreground.
        name.setText(mName);
        email.setText(mEmail);

        age.setText(mAge);
        weight.setText(mWeight);
        dob.setText(mDob);


        super.onResume();
    }
}
