package com.taltalia.publico.entity;

/**
 * A result code with the data of a successful call.
 */
public class QvResult<T> {

    private final int code;
    private final T result;

    public QvResult(int code) {
        this.code = code;
        this.result = null;
    }

    public QvResult(T result) {
        this.code = 0;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    public boolean retSuccess() {
        return code == 0;
    }
}
