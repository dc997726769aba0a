/*
 * Holds the analytics settings that FileUtils parses from the asset JSON. BaseApplication passes
 * the TT fields to TeaAgent as name, channel and app id, and the RY fields to Tracking as key and
 * channel.
 */
package com.pribebex.h5appshell.entity;

public class StatisticsBean {

    private String TTname;
    private String TTChannel;
    /**
     * Read with getInt, so the JSON value must be a number or a numeric string, or the whole bean
     * is discarded.
     */
    private int TTid;
    private String RYKey;
    private String RYChannel;

    public String getTTname() {
        return TTname;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public String getTTChannel() {
        return TTChannel;
    }

    public void setTTChannel(String TTChannel) {
        this.TTChannel = TTChannel;
    }

    public int getTTid() {
        return TTid;
    }

    public void setTTid(int TTid) {
        this.TTid = TTid;
    }

    public String getRYKey() {
        return RYKey;
    }

    public void setRYKey(String RYKey) {
        this.RYKey = RYKey;
    }

    public String getRYChannel() {
        return RYChannel;
    }

    public void setRYChannel(String RYChannel) {
        this.RYChannel = RYChannel;
    }
}
