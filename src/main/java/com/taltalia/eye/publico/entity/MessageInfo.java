package com.taltalia.eye.publico.entity;

import java.io.Serializable;

/** An alarm message that opened the playback (its time comes with it as "alarmTime"). */
public class MessageInfo implements Serializable {
}
