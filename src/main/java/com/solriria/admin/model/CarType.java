package com.solriria.admin.model;

/**
 * One car type of the vehicle form: a label and the type's flag in the car type bits.
 */
public class CarType {

    private final int name;
    private final int value;

    public CarType(int name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * A string resource id.
     */
    public int getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
