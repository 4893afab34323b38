/*
 * Holds one baby development entry: an id, title, image, a month value, three advertisement
 * image/link pairs, and content plus a bigtextadd block already rendered as Spanned text. Every
 * value arrives through the constructor and can be replaced through a setter; nothing is checked
 * or converted here.
 */
package io.melrorel.papai.models;

import android.text.Spanned;

/**
 * All fields are mutable and may be null, since neither the constructor nor the setters check
 * them.
 */
public class Babydev {
    private String id;
    private String title;
    /**
     * Stored as given, usually an image URL string.
     */
    private String image;
    /**
     * Kept as a String, so no numeric range is enforced and callers must parse it themselves if
     * they need a number.
     */
    private String month;
    /**
     * Three ad slots, each an image string paired with a link string: one, two and three.
     */
    private String adoneimage;
    private String addonelink;
    private String addtwoimage;
    private String addtwolink;
    private String adthreeimage;
    private String adthreelink;
    /**
     * Styled text, typically produced from HTML before it reaches this class, so it can be set
     * straight onto a TextView.
     */
    private Spanned content;
    private Spanned bigtextadd;




    /**
     * Parameters are positional and mostly Strings, so order matters: month comes fourth, right
     * after image, and the Spanned pair comes last.
     */
    public Babydev(String id, String title, String image,String month,String adoneimage,String addonelink,String addtwoimage,String addtwolink, String adthreeimage, String adthreelink, Spanned content, Spanned bigtextadd) {


        this.id = id;
        this.title = title;
        this.image = image;
        this.month = month;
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
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    /**
     * The ad accessors simply return and replace the stored strings; nothing links an image to its
     * link.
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
     * Returns the stored Spanned object itself, so callers share it rather than getting a copy.
     */
    public Spanned getContent() { return content; }
    public void setContent(Spanned content) { this.content = content; }
    /**
     * Same behaviour as content: the stored object is returned and replaced as is.
     */
    public Spanned getBigtextadd() { return bigtextadd; }
    public void setBigtextadd(Spanned bigtextadd) { this.bigtextadd = bigtextadd; }

}
