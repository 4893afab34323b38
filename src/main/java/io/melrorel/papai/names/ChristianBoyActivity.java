/*
 * Christian boy names: supplies the title and server list "christian-boys".
 */
package io.melrorel.papai.names;

public class ChristianBoyActivity extends NamesActivity {

    public ChristianBoyActivity() {
        super("Christian Boy Names", "christian-boys");
    }
}
