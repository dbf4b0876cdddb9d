package com.bradelor.moduleperson.pojo;

/**
 * A help list entry: which help page it stands for and its title.
 */
public class UsingHelpInfo {

    private int page;
    private String title;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
