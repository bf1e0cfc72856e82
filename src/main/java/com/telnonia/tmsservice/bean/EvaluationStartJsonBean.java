/*
 * Mutable bean with five int fields, 包装, 配送, 服务, 装货准时度 and 信息准确度, each exposed by its own getter
 * and setter. The last two carry the same names as in EvaluationStartBean, and any field never set
 * reads as 0, the int default.
 */
package com.telnonia.tmsservice.bean;

public class EvaluationStartJsonBean {

    private int 包装;
    private int 配送;
    private int 服务;
    private int 装货准时度;
    private int 信息准确度;

    public int get包装() {
        return 包装;
    }

    public void set包装(int 包装) {
        this.包装 = 包装;
    }

    public int get配送() {
        return 配送;
    }

    public void set配送(int 配送) {
        this.配送 = 配送;
    }

    public int get服务() {
        return 服务;
    }

    public void set服务(int 服务) {
        this.服务 = 服务;
    }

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
