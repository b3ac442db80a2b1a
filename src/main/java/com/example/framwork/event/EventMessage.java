/*
 * An EventBus event whose only payload is an int type code fixed at construction.
 */
package com.example.framwork.event;

public class EventMessage {
    private final int type;

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
