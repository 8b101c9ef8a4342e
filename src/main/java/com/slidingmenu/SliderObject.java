/*
 * Holds a text and an integer image id for one entry; the id stays 0 until setImgId is called.
 */
package com.slidingmenu;

public class SliderObject {

	private String sliderText;

	private int imgId;

	public SliderObject(String sliderText) {
		this.sliderText = sliderText;
	}

	public String getSliderText() {
		return sliderText;
	}

	public void setSliderText(String sliderText) {
		this.sliderText = sliderText;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

}
