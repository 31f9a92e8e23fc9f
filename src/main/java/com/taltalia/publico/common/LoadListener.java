package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/**
 * The answer of a call that returns data with its result code.
 */
public interface LoadListener<T> {
    void onResult(QvResult<T> result);
}
