// Stand-in for the Baidu Location SDK (host SDK, not served): the address of a fix; fields are null
// when no address was found.
package com.baidu.location;

public class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    Address(String address, String province, String city, String district, String street) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
