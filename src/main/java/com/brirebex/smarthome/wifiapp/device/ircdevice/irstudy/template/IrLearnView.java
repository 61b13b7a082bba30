/*
 * Contract for receiving the presenter and device link state, and for returning the backing
 * IrLearnTemplate.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

public interface IrLearnView {
    void setPresenter(IrTemplatePresenter presenter);

    void setDeviceLinked(boolean b);

    IrLearnTemplate getTemplate();
}
