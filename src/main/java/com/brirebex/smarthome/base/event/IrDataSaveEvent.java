/*
 * A marker event with no fields: only its type carries meaning.
 */
package com.brirebex.smarthome.base.event;

public class IrDataSaveEvent {

    public IrDataSaveEvent() {
    }
}
