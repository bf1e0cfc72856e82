// Stand-in for the Geetest GT3 SDK (host SDK, not served): why a captcha flow failed.
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;
    public long duration;
    public String challenge;

    public GT3ErrorBean(String errorCode, String errorDesc, long duration, String challenge) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.duration = duration;
        this.challenge = challenge;
    }
}
