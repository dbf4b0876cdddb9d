package com.dalvafen.http.pojo.networkmap;

/**
 * One benefit of a registration type, as the registration type screen lists it: its title and
 * what it means.
 */
public class ProviderRegContentInfo {

    private final String title;
    private final String content;

    public ProviderRegContentInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
