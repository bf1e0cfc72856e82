/*
 * Holds a city's name and pinyin, and orders cities by pinyin so that sorting keeps equal prefixes
 * together.
 */
package com.telnonia.tmsservice.bean;

/**
 * One city of the asset city.json: its name and its pinyin. Cities sort by pinyin.
 */
public class City implements Comparable<City> {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(City another) {
        return pinyin.compareTo(another.pinyin);
    }
}
