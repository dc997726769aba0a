package com.pribebex.h5appshell.entity;

/**
 * Message posted on EventBus; what is one of the Constant message codes.
 */
public class EventBusBean {

    public int what;

    public String msg;

    /**
     * Set by the pay screen to the WeChat result code, "0" on success.
     */
    public String payCallback;
}
