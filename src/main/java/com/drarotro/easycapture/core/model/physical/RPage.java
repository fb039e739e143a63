/*
 * Holds the words read on one page of a document, tagged with that page's number.
 */
package com.drarotro.easycapture.core.model.physical;

import java.util.ArrayList;
import java.util.List;

public class RPage {

    private int page;
    private List<RWord> words = new ArrayList<>();

    public RPage() {
    }

    public RPage(int pPage, List<RWord> pWords) {
        this.page = pPage;
        // Keeps the given list itself, so pages built from the same list share their words, as the
        // edition service's renumbering does.
        this.words = pWords;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int pPage) {
        this.page = pPage;
    }

    public List<RWord> getWords() {
        return words;
    }

    public void setWords(List<RWord> pWords) {
        this.words = pWords;
    }
}
