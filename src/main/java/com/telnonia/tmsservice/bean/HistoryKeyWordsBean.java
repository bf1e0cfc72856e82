/*
 * Wraps one ArrayList of strings behind a getter and setter; the setter stores the given reference
 * and the field starts null.
 */
package com.telnonia.tmsservice.bean;

import java.util.ArrayList;

public class HistoryKeyWordsBean {
    private ArrayList<String> historyWordList;

    public ArrayList<String> getHistoryWordList() {
        return historyWordList;
    }

    public void setHistoryWordList(ArrayList<String> historyWordList) {
        this.historyWordList = historyWordList;
    }
}
