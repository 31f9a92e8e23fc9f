package com.taltalia.eye.publico.widget;

/**
 * Told when a sensitivity picked on a seek bar has been taken.
 */
public interface SensitivitySeekBarListener {
    void callback();
}
