/*
 * Bundles three integer settings, ratio, frame and bitRate; each stays 0 until its setter runs,
 * and no range or unit is enforced here.
 */
package com.pelnelix.ventures.tm_news.event;

public class SaveSettingEvent {
	private int ratio;
	private int frame;
	private int bitRate;
	
	public int getRatio() {
		return ratio;
	}
	
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}
	
	public int getFrame() {
		return frame;
	}
	
	public void setFrame(int frame) {
		this.frame = frame;
	}
	
	public int getBitRate() {
		return bitRate;
	}
	
	public void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}
}
