package com.zalrilia.android.trunk.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: content plus the paging fields; number is 0-based and last marks the
 * final page.
 */
public class PageData<T> implements Serializable {
    /**
     * Serializing a page needs the list and every T in it to be Serializable, otherwise writing it
     * throws NotSerializableException.
     */
    private List<T> content;
    /**
     * Zero-based: the first page is 0 and the third is 2, so add 1 before showing it.
     */
    private int number;
    private int totalPages;
    private boolean last;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
