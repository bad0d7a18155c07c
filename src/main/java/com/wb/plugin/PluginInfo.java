/*
 * Plain holder for the values read from a plugin's plugin.xml: every field starts null and is
 * filled only through its setter, and nothing here checks, trims or converts what it is given.
 */
package com.wb.plugin;

/**
 * The metadata read from a plugin archive's plugin.xml.
 */
public class PluginInfo {

    /**
     * Name of the class that, per the Plugin contract, implements Plugin and is created when the
     * archive loads.
     */
    private String className;
    private String name;
    private String description;
    private String author;
    private String version;
    /**
     * date and url have setters but no getters, so nothing outside this class can read them back.
     */
    private String date;
    private String url;
    /**
     * Kept as the raw string; no comparison happens in this class.
     */
    private String minServerVersion;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMinServerVersion() {
        return minServerVersion;
    }

    public void setMinServerVersion(String minServerVersion) {
        this.minServerVersion = minServerVersion;
    }
}
