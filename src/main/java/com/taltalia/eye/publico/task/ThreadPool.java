package com.taltalia.eye.publico.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's threads for work off the main thread. */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();
    private final Executor executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public Executor getDefaultExecutor() {
        return executor;
    }
}
