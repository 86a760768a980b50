// Stand-in for the Alibaba auth SDK's login session, written for this project: the fields the app reads.
package com.ali.auth.third.core.model;

public class Session {

    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String userid;
}
