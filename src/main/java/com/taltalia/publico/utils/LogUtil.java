package com.taltalia.publico.utils;

/**
 * The app's log, as the publico module names it.
 */
public class LogUtil extends com.taltalia.qvlib.util.LogUtil {
}
