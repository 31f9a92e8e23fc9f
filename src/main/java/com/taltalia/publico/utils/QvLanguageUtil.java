package com.taltalia.publico.utils;

import java.util.Locale;

/**
 * The language the cloud writes its messages in for this phone.
 */
public class QvLanguageUtil {

    /** The phone's language, e.g. "en". */
    public static String initMsgNotifyLang() {
        return Locale.getDefault().getLanguage();
    }
}
