/*
 * Hindu girl names: a title and the server list "hindu-girls".
 */
package io.melrorel.papai.names;

public class HinduGirlActivity extends NamesActivity {

    public HinduGirlActivity() {
        super("Hindu Girl Names", "hindu-girls");
    }
}
