/*
 * The three geetest_ fields have getters only, so they come from the captcha result as filled. The
 * caller then sets phone, target, source and type. target has a setter but no getter, so its value
 * leaves only with the whole object.
 */
package com.telnonia.tmsservice.bean;

/**
 * Result of the Geetest captcha dialog, completed with the phone and the purpose before it is sent for checking.
 */
public class GeetRequestJsonBean {
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    private String phone;
    private String target;
    /**
     * int codes that the caller chooses; when never set they read 0, which looks the same as an
     * explicit 0.
     */
    private int source;
    private int type;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
