/*
 * Serializable class with no fields, created only through its public no-argument constructor.
 */
package com.daldevex.data.utils.json;

import java.io.Serializable;

/**
 * Part of the order payload that JSONTest's OrderSet holds.
 */
public class StoreMobileCartItem implements Serializable {

    public StoreMobileCartItem() {
    }
}
