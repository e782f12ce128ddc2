package com.melrofen.persimmon.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword kept on the device (table HISTORY_SEARCH). Entity of greenDAO 3, written in the
 * form its generator gives; HistorySearchDao reads and writes it.
 */
@Entity
public class HistorySearch {
    @Id(autoincrement = true)
    private Long id;
    private String title;

    public HistorySearch(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public HistorySearch() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
