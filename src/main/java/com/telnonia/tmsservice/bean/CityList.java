/*
 * Calls must go in order: fill and sort the list, then call computePosition, then use
 * getPositionByLetter. Calling the lookup first dereferences a null map and throws
 * NullPointerException.
 */
package com.telnonia.tmsservice.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cities of the asset city.json. After the list is sorted, computePosition() notes for each
 * first letter of the pinyins (upper case) the index of the first city under it.
 */
public class CityList {
    private List<City> list;
    /**
     * Rebuilt from scratch on every computePosition call; transient keeps serializers that honor
     * the modifier from writing it.
     */
    private transient Map<String, Integer> letterPositions;

    public List<City> getList() {
        return list;
    }

    public void computePosition() {
        letterPositions = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // Only the first char counts, and an empty pinyin throws
            // StringIndexOutOfBoundsException; upper-casing puts 'b' and 'B' under one key.
            String letter = list.get(i).getPinyin().substring(0, 1).toUpperCase();
            // The first index wins: for pinyins an, bei, bo the key B maps to 1, not 2.
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
            }
        }
    }

    /**
     * Returns the index of the first city whose pinyin starts with the letter, or -1 when none
     * does.
     */
    public int getPositionByLetter(String letter) {
        Integer position = letterPositions.get(letter.toUpperCase());
        return position == null ? -1 : position;
    }
}
