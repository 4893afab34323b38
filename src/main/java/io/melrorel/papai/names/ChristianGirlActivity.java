/*
 * Christian girl names: title and the "christian-girls" list name only.
 */
package io.melrorel.papai.names;

public class ChristianGirlActivity extends NamesActivity {

    public ChristianGirlActivity() {
        super("Christian Girl Names", "christian-girls");
    }
}
