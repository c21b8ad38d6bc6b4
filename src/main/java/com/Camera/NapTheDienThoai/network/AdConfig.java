/*
 * Gson fills value by reflection from each JSON object's "value" key, since there is no setter.
 */
package com.Camera.NapTheDienThoai.network;

/**
 * One entry of the ad configuration list served by the config server. The entries are read by
 * index: 0 the app id, 1 the banner unit, 2 the interstitial unit, 3 the interval in ms.
 */
public class AdConfig {
    private String value;

    public String getValue() {
        return value;
    }
}
