/*
 * Describes a device found on the network and stores it in the app database. getAll and delete
 * read or clear every stored device, and save hands this instance to the database's insertOrUpdate
 * call.
 */
package com.ixtevex.android.tv.bean;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A cast device found on the network, unique by uuid.
 */
public class Device {

    /**
     * This is a boxed Integer, so unlike the other fields it can be null.
     */
    private Integer id;
    private String uuid;
    private String name;
    private String ip;
    private int type;

    public static List<Device> getAll() {
        return AppDatabase.get().getDeviceDao().getAll();
    }

    public static void delete() {
        AppDatabase.get().getDeviceDao().deleteAll();
    }

    /**
     * Returns this instance so calls can chain.
     */
    public Device save() {
        AppDatabase.get().getDeviceDao().insertOrUpdate(this);
        return this;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
