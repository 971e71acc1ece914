/*
 * Holds one BLE device record: MAC address, display name, description, an integer connection state
 * and an optional fastble BleDevice handle. Plain getters and setters expose these values, and two
 * methods fill localized label templates with the MAC or the name.
 */
package com.caldavan.cpm.module.dev;

import app.util.AppContextHolder;
import com.clj.fastble.data.BleDevice;

import com.caldavan.cpm.R;

public class DeviceEntity {

    public String mac;
    public String describe;
    public String name;
    /**
     * Starts at 0 because no constructor sets it, and only setConnectState changes it.
     */
    public int connectState;
    public BleDevice device;

    /**
     * Each constructor leaves the fields it does not take as null, so device stays null unless the
     * second constructor or setDevice supplies it.
     */
    public DeviceEntity(String mac, String name, String describe) {
        this.mac = mac;
        this.name = name;
        this.describe = describe;
    }

    public DeviceEntity(BleDevice device, String mac, String name) {
        this.device = device;
        this.mac = mac;
        this.name = name;
    }

    public DeviceEntity(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public int getConnectState() {
        return connectState;
    }

    public String getDescribe() {
        return describe;
    }

    public BleDevice getDevice() {
        return device;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Passes mac as the single format argument to the mac_address_label string resource template.
     */
    public String getMacStr() {
        return String.format(AppContextHolder.getString(R.string.mac_address_label), mac);
    }

    public String getName() {
        return name;
    }

    public String getNameStr() {
        return String.format(AppContextHolder.getString(R.string.device_name_label), name);
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }
}
