package com.tallatia.advancedtoolbar.Util;

import java.util.ArrayList;

public class TitleStorage {

    final ArrayList<String> items = new ArrayList<String>();
    public TitleStorage() {

    }
    // Clear all stored titles
    public void reset() {
        items.clear();
    }

    // Store a title, returns the new history size
    public int saveTitle(String toolbar) {
        items.add(toolbar);
        return items.size();
    }

    public int getHistorySteps() {
        return items.size();
    }

    // get nav back items
    public ArrayList<String> getHistory(){
        // Returns the live list, not a copy, so changes made by callers alter the history.
        return items;
    }

    // Drops the last title and returns the one now on top, or "" if none is left
    public String popback(){
        String t = "";
        if(items.size()>0){
            // The removed title is dropped. Example: ["A","B"] returns "A"; ["A"] returns "" and
            // leaves the list empty.
            t = items.remove(items.size()-1);
            t = "";
            if(items.size()>0){
                t = items.get(items.size()-1);
            }
        }
        return t;
    }
}
