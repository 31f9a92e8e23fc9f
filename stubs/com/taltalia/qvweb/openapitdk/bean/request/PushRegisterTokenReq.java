/*
 * Stand-in for the open API's push token request: the token pushes reach a registered phone with.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

public class PushRegisterTokenReq {

    public String terminalId;
    public String token;
}
