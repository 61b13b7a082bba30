/*
 * Parcelable carrier for one infrared command: its index, signal data and device type.
 * IrBaseCmd.toIrbaseCmd converts it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IrCmdModel implements Parcelable{

	// 信号编号
	public int cmdIndex;
	
	// 信号
	public String cmdData;
	
	// 遥控器类型，对应一个数字，参考IrDeviceType
	public int devType;

	public IrCmdModel(){
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order of int, string, int must match the Parcel constructor exactly. A new field
	 * has to be added at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.cmdIndex);
		dest.writeString(this.cmdData);
		dest.writeInt(this.devType);
	}

	protected IrCmdModel(Parcel in) {
		this.cmdIndex = in.readInt();
		this.cmdData = in.readString();
		this.devType = in.readInt();
	}

	public static final Parcelable.Creator<IrCmdModel> CREATOR = new Parcelable.Creator<IrCmdModel>() {
		@Override
		public IrCmdModel createFromParcel(Parcel source) {
			return new IrCmdModel(source);
		}

		@Override
		public IrCmdModel[] newArray(int size) {
			return new IrCmdModel[size];
		}
	};
}
