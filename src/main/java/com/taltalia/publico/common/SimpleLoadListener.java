package com.taltalia.publico.common;

/**
 * The answer of a call that returns only a result code: 0 for success.
 */
public interface SimpleLoadListener {
    void onResult(int code);
}
