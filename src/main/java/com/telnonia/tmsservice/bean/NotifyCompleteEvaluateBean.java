/*
 * Has no fields; an instance carries information only through its type.
 */
package com.telnonia.tmsservice.bean;

public class NotifyCompleteEvaluateBean {

    public NotifyCompleteEvaluateBean() {
    }
}
