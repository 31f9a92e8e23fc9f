package com.taltalia.eye.publico.event;

/** Another account logged in. */
public class MessageLoginChangeEvent {
}
