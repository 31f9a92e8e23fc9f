package com.taltalia.eye.publico.enumerate;

/** One channel or several at a time. */
public enum ChoiceMode {
    SINGLE, MULTIPLE
}
