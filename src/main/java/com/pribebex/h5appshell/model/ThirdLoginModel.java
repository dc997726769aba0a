package com.pribebex.h5appshell.model;

/**
 * Which third-party account the saved login belongs to.
 */
public class ThirdLoginModel {

    /**
     * These are static fields, so they last only for this process and are never saved.
     */
    public static boolean isWeChatLogin = false;

    public static boolean isQQLogin = false;
}
