package com.taltalia.eye.sdk.base.entity;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;

/**
 * The answer of a device call: the code the SDK answered with (errorResp), the app's result code
 * (localRet, the same unless the app decides otherwise) and the data.
 */
public class SdkComResult<T> {

    private int localRet;
    private final int errorResp;
    private final T respData;

    public SdkComResult(int code, T respData) {
        this.localRet = code;
        this.errorResp = code;
        this.respData = respData;
    }

    public boolean bRetSuccess() {
        return localRet >= 0;
    }

    public int getLocalRet() {
        return localRet;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public int getErrorResp() {
        return errorResp;
    }

    public T getRespData() {
        return respData;
    }

    public AppComResult<T> convertToAppComResult() {
        AppComResult<T> result = new AppComResult<>(localRet, respData);
        result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(localRet, errorResp));
        return result;
    }
}
