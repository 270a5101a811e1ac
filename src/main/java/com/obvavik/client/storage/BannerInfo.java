/*
 * Holds four strings (name, url, title, sha1) that AppPreferences writes to and reads from a
 * banner preference file. It does no checking; values are stored and returned exactly as set.
 */
package com.obvavik.client.storage;

/**
 * 实体类，图片名集合
 */
public class BannerInfo {
    /**
     * Written to the same banner file as the other fields, under its own entry.
     */
    private String sha1;
    private String title;
    private String url;
    private String name;


    public String getSha1() {
        return sha1;
    }


    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }
}
