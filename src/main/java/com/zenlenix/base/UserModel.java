/*
 * Plain holder of the user's login, account, link and setting values, with a getter and setter for
 * each. Four link getters fall back to a page under BaseLibApp.getAppApiUrl() when no value was
 * set. Every other getter returns the field as stored, so unset strings read as null, showRatio as
 * 0 and flags as false.
 */
package com.zenlenix.base;

/**
 * 用户信息，由 {@link BaseLibApp} 用 Paper 保存
 */
public class UserModel {

    private String token;
    private String secret;
    private String appCode;
    private String deviceToken;
    private String authCode;
    private String loginName;
    private String name;
    private String userId;
    private String agentId;
    private String userName;
    private String avatar;
    private String sex;
    private String ip;
    private String continueMsg;
    private String serviceUrl;
    private String privacyUrl;
    private String shareUrl;
    private String strategyUrl;
    private int showRatio;
    private boolean isContinue;
    /**
     * A new model reads as logged out, with both music flags and shake off, until these are set.
     */
    private boolean loginStatus;
    private boolean bgMusic;
    private boolean gameMusic;
    private boolean gameShake;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getContinueMsg() {
        return continueMsg;
    }

    public void setContinueMsg(String continueMsg) {
        this.continueMsg = continueMsg;
    }

    public String getServiceUrl() {
        // Only null falls back; an empty string that was set is returned as is. The fallback is
        // built on each call and never stored, so it follows the current API base, and it ends
        // with an empty appName value, e.g. base + h5/service.html?appName=.
        return serviceUrl != null ? serviceUrl : BaseLibApp.getAppApiUrl() + "h5/service.html?appName=";
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getPrivacyUrl() {
        // Same fallback rule as getServiceUrl, with the privacy page.
        return privacyUrl != null ? privacyUrl : BaseLibApp.getAppApiUrl() + "h5/privacy.html?appName=";
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getShareUrl() {
        // Same fallback rule; this page has no appName query.
        return shareUrl != null ? shareUrl : BaseLibApp.getAppApiUrl() + "h5/share.html";
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStrategyUrl() {
        // Same fallback rule; this page also has no appName query.
        return strategyUrl != null ? strategyUrl : BaseLibApp.getAppApiUrl() + "h5/strategy.html";
    }

    public void setStrategyUrl(String strategyUrl) {
        this.strategyUrl = strategyUrl;
    }

    public int getShowRatio() {
        return showRatio;
    }

    public void setShowRatio(int showRatio) {
        this.showRatio = showRatio;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isBgMusic() {
        return bgMusic;
    }

    public void setBgMusic(boolean bgMusic) {
        this.bgMusic = bgMusic;
    }

    public boolean isGameMusic() {
        return gameMusic;
    }

    public void setGameMusic(boolean gameMusic) {
        this.gameMusic = gameMusic;
    }

    public boolean isGameShake() {
        return gameShake;
    }

    public void setGameShake(boolean gameShake) {
        this.gameShake = gameShake;
    }
}
