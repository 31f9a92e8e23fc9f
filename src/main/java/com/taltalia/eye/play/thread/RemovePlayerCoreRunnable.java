package com.taltalia.eye.play.thread;

/** Stops the players of a page that was left. */
public abstract class RemovePlayerCoreRunnable implements Runnable {

    protected final int pageNo;

    public RemovePlayerCoreRunnable(int pageNo) {
        this.pageNo = pageNo;
    }
}
