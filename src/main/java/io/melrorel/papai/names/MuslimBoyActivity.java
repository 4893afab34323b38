/*
 * Muslim boy names: sets the title and the "muslim-boys" list.
 */
package io.melrorel.papai.names;

public class MuslimBoyActivity extends NamesActivity {

    public MuslimBoyActivity() {
        super("Muslim Boy Names", "muslim-boys");
    }
}
