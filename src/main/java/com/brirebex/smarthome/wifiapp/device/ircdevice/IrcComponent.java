/*
 * Declares the injection entry points for the infrared screens, one overload per target type
 * (activity, fragments and a presenter). Which overload runs is chosen at compile time from the
 * argument's static type, so a caller must pass the concrete type it wants filled.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.IrTemplatePresenter;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfFragment;

public interface IrcComponent {
	/**
	 * inject into IrcDevListActivity
	 */
	void inject(IrcDevListActivity addActivity);
	/**
	 * inject into IrDevMatchBaseFragment
	 */
	void inject(IrDevMatchBaseFragment irMatchBaseFragment);
	/**
	 * 模板学习-实现类
	 */
	void inject(IrTemplatePresenter presenter);
	/**
	 * 遥控面板
	 */
	void inject(IrControlBaseFragment fragment);
	/**
	 * 制定红外场景配置
	 */
	void inject(InfraredSceneConfFragment fragment);
	
}
