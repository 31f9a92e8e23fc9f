package com.taltalia.eye.publico.entity;

/**
 * The result of a call as the app sees it: the app's result code, the data and the message for the
 * user. Codes of 0 and above are successes (0, or one of the app's own such as 200011, data from
 * the local cache); negative codes are failures.
 */
public class AppComResult<T> {

    private final int localRet;
    private final T respData;
    private String retMsg;

    public AppComResult(int localRet) {
        this(localRet, null);
    }

    public AppComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    public int getLocalRet() {
        return localRet;
    }

    public T getRespData() {
        return respData;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public boolean bRetSuccess() {
        return localRet >= 0;
    }
}
