/*
 * Holds one news item as built by the home screen's JSON parser: id, title, author, image, three
 * advertisement image/link pairs, and content plus a bigtextadd block already rendered from HTML
 * into Spanned text. Every value is set once by the constructor and may later be replaced through
 * its setter; nothing is validated.
 */
package io.melrorel.papai.models;

import android.text.Spanned;

/**
 * Any field may be null; neither the constructor nor the setters check their input.
 */
public class News {

    private String id;
    private String title;
    /**
     * Author comes between title and image in the constructor.
     */
    private String author;
    /**
     * Stored as given, usually an image URL string.
     */
    private String image;
    /**
     * Three ad slots, each an image string with its matching link string.
     */
    private String adoneimage;
    private String addonelink;
    private String addtwoimage;
    private String addtwolink;
    private String adthreeimage;
    private String adthreelink;
    /**
     * Styled text from HTML, so it can be shown straight in a TextView.
     */
    private Spanned content;
    private Spanned bigtextadd;


    /**
     * The home screen passes its JSON fields in exactly this order; since ten of the twelve
     * parameters are Strings, any reordering compiles silently and swaps fields.
     */
    public News(String id, String title, String author, String image,String adoneimage,String addonelink,String addtwoimage,String addtwolink,String adthreeimage,String adthreelink,Spanned content, Spanned bigtextadd) {

        this.id = id;
        this.title = title;
        this.author = author;
        this.image = image;
        this.adoneimage = adoneimage;
        this.addonelink = addonelink;
        this.addtwoimage = addtwoimage;
        this.addtwolink = addtwolink;
        this.adthreeimage = adthreeimage;
        this.adthreelink = adthreelink;
        this.content = content;
        this.bigtextadd = bigtextadd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author= author;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image= image;
    }
    /**
     * The ad accessors return and replace the raw strings unchanged.
     */
    public String getAdoneimage() { return adoneimage; }
    public void setAdoneimage(String adoneimage) {
        this.adoneimage = adoneimage;
    }
    public String getAddonelink() { return addonelink; }
    public void setAddonelink(String addonelink) {
        this.addonelink = addonelink;
    }
    public String getAddtwoimage() { return addtwoimage; }
    public void setAddtwoimage(String addtwoimage) {
        this.addtwoimage = addtwoimage;
    }
    public String getAddtwolink() { return addtwolink; }
    public void setAddtwolink(String addtwolink) {
        this.addtwolink = addtwolink;
    }
    public String getAdthreeimage() { return adthreeimage; }
    public void setAdthreeimage(String adthreeimage) { this.adthreeimage = adthreeimage; }
    public String getAdthreelink() { return adthreelink; }
    public void setAdthreelink(String adthreelink) { this.adthreelink = adthreelink; }
    /**
     * Returns the stored Spanned object itself, so callers share it.
     */
    public Spanned getContent() { return content; }
    public void setContent(Spanned content) { this.content = content; }
    public Spanned getBigtextadd() { return bigtextadd; }
    public void setBigtextadd(Spanned bigtextadd) { this.bigtextadd = bigtextadd; }

}
