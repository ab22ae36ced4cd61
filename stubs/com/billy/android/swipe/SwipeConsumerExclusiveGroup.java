/*
 * Stand-in for SmartSwipe's SwipeConsumerExclusiveGroup (com.billy.android.swipe, not served on
 * Maven Central): of the consumers in the group only one is open at a time.
 */
package com.billy.android.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumerExclusiveGroup {
    protected final List<SwipeConsumer> consumers = new ArrayList<>();
    private SwipeConsumer current;

    public void add(SwipeConsumer consumer) {
        if (!consumers.contains(consumer)) {
            consumers.add(consumer);
        }
    }

    public void remove(SwipeConsumer consumer) {
        consumers.remove(consumer);
        if (current == consumer) {
            current = null;
        }
    }

    /** Makes the consumer the open one; the one open before is closed. */
    public void markAsCurrent(SwipeConsumer consumer) {
        if (current != null && current != consumer) {
            current.smoothClose();
        }
        current = consumer;
    }

    /** Closes the open consumer, if any. */
    public void markNoCurrent() {
        SwipeConsumer consumer = current;
        current = null;
        if (consumer != null) {
            consumer.smoothClose();
        }
    }

    public SwipeConsumer getCurConsumer() {
        return current;
    }
}
