/*
 * Immutable wrapper around one QureyCarInfoBean.DataBeanX.DataBean reference, set in the
 * constructor and returned as is by getCarInfo.
 */
package com.telnonia.tmsservice.event;

import com.telnonia.tmsservice.bean.QureyCarInfoBean;

public class CarInfoHolder {
    private QureyCarInfoBean.DataBeanX.DataBean carInfo;

    public CarInfoHolder(QureyCarInfoBean.DataBeanX.DataBean carInfo) {
        this.carInfo = carInfo;
    }

    public QureyCarInfoBean.DataBeanX.DataBean getCarInfo() {
        return carInfo;
    }
}
