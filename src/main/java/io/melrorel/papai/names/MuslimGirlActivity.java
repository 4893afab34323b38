/*
 * Muslim girl names: title plus the "muslim-girls" list for NamesActivity.
 */
package io.melrorel.papai.names;

public class MuslimGirlActivity extends NamesActivity {

    public MuslimGirlActivity() {
        super("Muslim Girl Names", "muslim-girls");
    }
}
