package com.app.superspeedy.entity;

/**
 * One ad unit of a location: its id (advPlace), format ("open", "int", "nav", "ban") and weight.
 */
public class InnerConfig {
    private String advPlace;
    private String adFormat;
    private int weight;

    public String getAdvPlace() {
        return advPlace;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "{" + adFormat + " " + advPlace + " weight=" + weight + "}";
    }
}
