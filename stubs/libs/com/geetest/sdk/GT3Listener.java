// Stand-in for the Geetest GT3 SDK (host SDK, not served): the callbacks of a captcha flow.
package com.geetest.sdk;

public abstract class GT3Listener {
    public void onButtonClick() {
    }

    public void onDialogReady(String duration) {
    }

    public void onApi1Result(String result) {
    }

    public void onApi2Result(String result) {
    }

    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
