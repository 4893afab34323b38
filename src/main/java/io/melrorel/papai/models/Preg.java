/*
 * One pregnancy week: title, styled content, image address, and a week id as text and as a number.
 * All are set only in the constructor and read through getters.
 */
package io.melrorel.papai.models;

import android.text.Spanned;

/**
 * One week of the pregnancy tracker. The week id is kept as text, for TextView.setText, and as a
 * number.
 */
public class Preg {
    private String week_id;
    private String title;
    /**
     * Spanned keeps the HTML styling from Html.fromHtml, so a TextView shows it formatted.
     */
    private Spanned content;
    private String image;
    private int week;

    /**
     * The caller passes both week_id and week, and this constructor does not check that they
     * agree.
     */
    public Preg(String week_id, String title, Spanned content, String image, int week) {
        this.week_id = week_id;
        this.title = title;
        this.content = content;
        this.image = image;
        this.week = week;
    }

    public String getWeek_id() {
        return week_id;
    }

    public String getTitle() {
        return title;
    }

    public Spanned getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
