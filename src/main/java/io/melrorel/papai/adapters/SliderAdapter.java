/*
 * Supplies the pages of an intro ViewPager, one page per entry in three parallel arrays of images,
 * headings and descriptions. Each page is inflated from slide_layout, filled from the arrays at
 * its position in a font loaded from assets, added to the container and returned as its own key
 * object. isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 */
package io.melrorel.papai.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.melrorel.papai.R;

public class SliderAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * The image, heading and description arrays are read at the same index and must keep equal
     * lengths; getCount uses the headings, so a shorter image or description array would throw
     * ArrayIndexOutOfBoundsException.
     */
    public int[] slide_images = {
            R.drawable.papailogo,
            R.drawable.papailogo,
            R.drawable.papailogo,
            R.drawable.papailogo
    };

    public String[] slide_headings = {
            "Pregnancy Tracker",
            "Baby Guide",
            "Peroid Tracker",
            "Find Baby Names"
    };

    public String[] slide_descs = {
            "Get\u00a0pregnancy\u00a0information you can trust. We'll help you track your pregnancy\u00a0week-by-week",
            "Information about your newborn baby week by week starting from first week after birth to week 52. ",
            "Plan your trips and huge events in your life and plus benefit is track your Ovulation.",
            "Find the perfect baby name for your child,choose a search option"

    };

    @Override
    public int getCount() {

        // Four pages, one per heading.
        return slide_headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The cast requires the slide layout's root to be a ConstraintLayout; the match itself is
        // by reference, since instantiateItem returns the page view as its key.
        return view == (ConstraintLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // The inflater is fetched again for every page and kept in the field, so the field always
        // holds the last one used.
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.slide_layout, container, false);

        ImageView slideImageView = (ImageView) view.findViewById(R.id.slide_image);
        TextView slide_head = (TextView) view.findViewById(R.id.slide_heading);
        TextView slide_desc = (TextView) view.findViewById(R.id.slide_desc);

        // The font asset is loaded again each time a page is instantiated, not cached between
        // pages.
        Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "font.otf");

        slide_head.setTypeface(myCustomFont);
        slide_desc.setTypeface(myCustomFont);

        slideImageView.setImageResource(slide_images[position]);
        slide_head.setText(slide_headings[position]);
        slide_desc.setText(slide_descs[position]);

        // PagerAdapter requires the page to be added to the container here; the same view is
        // returned as the key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removes exactly the view returned by instantiateItem for this page; the cast has the
        // same ConstraintLayout requirement as isViewFromObject.
        container.removeView((ConstraintLayout) object);

    }
}
