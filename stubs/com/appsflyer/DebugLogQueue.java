/*
 * Stand-in for the install-attribution SDK's debug log (com.appsflyer), a service that is not rebuilt
 * here: it keeps the pushed messages in order.
 */
package com.appsflyer;

import java.util.ArrayList;
import java.util.List;

public class DebugLogQueue {

    private static final DebugLogQueue INSTANCE = new DebugLogQueue();

    private final List<String> messages = new ArrayList<>();

    public static DebugLogQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void push(String message) {
        messages.add(message);
    }
}
