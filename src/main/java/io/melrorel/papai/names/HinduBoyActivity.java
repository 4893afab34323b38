/*
 * Hindu boy names: gives NamesActivity its title and "hindu-boys".
 */
package io.melrorel.papai.names;

public class HinduBoyActivity extends NamesActivity {

    public HinduBoyActivity() {
        super("Hindu Boy Names", "hindu-boys");
    }
}
