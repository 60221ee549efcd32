package com.ixdavan.common.utils;

/**
 * EventBus message. Types used: 1 cart, 2 cart products, 3 customer, 4 and 5 other results.
 */
public class SSBusMessage {

    /**
     * Both fields are final. Receivers cast object according to type.
     */
    private final int type;
    private final Object object;

    public SSBusMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
