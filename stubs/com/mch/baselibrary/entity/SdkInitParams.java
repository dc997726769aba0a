// Stand-in for the game platform SDK's init parameters.
package com.mch.baselibrary.entity;

public class SdkInitParams {
    private boolean debug;
    private String gameAppId, gameId, gameName, promotionId, promotionName, sdkKey, sdkURL;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setGameAppId(String gameAppId) {
        this.gameAppId = gameAppId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setSdkURL(String sdkURL) {
        this.sdkURL = sdkURL;
    }

    public String getGameAppId() {
        return gameAppId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkURL() {
        return sdkURL;
    }
}
