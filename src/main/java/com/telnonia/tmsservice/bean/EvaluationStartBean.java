/*
 * Mutable bean holding two int values, 装货准时度 and 信息准确度, each read and written through a plain
 * getter and setter; both read 0 until set.
 */
package com.telnonia.tmsservice.bean;

public class EvaluationStartBean {

    private int 装货准时度;
    private int 信息准确度;

    public int get装货准时度() {
        return 装货准时度;
    }

    public void set装货准时度(int 装货准时度) {
        this.装货准时度 = 装货准时度;
    }

    public int get信息准确度() {
        return 信息准确度;
    }

    public void set信息准确度(int 信息准确度) {
        this.信息准确度 = 信息准确度;
    }
}
