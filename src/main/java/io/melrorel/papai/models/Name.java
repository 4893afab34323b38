/*
 * A baby name and its meaning, set once in the constructor and read through getters.
 */
package io.melrorel.papai.models;

/**
 * A baby name and its meaning.
 */
public class Name {
    private String name;
    private String meaning;

    public Name(String name, String meaning) {
        this.name = name;
        this.meaning = meaning;
    }

    /**
     * CustomFilter and NamesActivity's sort both compare on this value.
     */
    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }
}
