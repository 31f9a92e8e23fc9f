/*
 * Stand-in for the open API's push registration request: a phone (terminal) that takes pushes.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

public class PushRegisterInfoReq {

    public String terminalId;
}
