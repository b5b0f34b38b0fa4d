package com.sc.SGPhone.AYModel;

/**
 * Skin holder. is_skin defaults to false and every other field to null until set.
 */
public class AySkinBG {
	private boolean is_skin; //是否使用
	private byte[] byte_image;
	private String skin_name;
	private String skin_name_ch;
	private String RGB;
	private String type;
	
	
	/**
	 * @return the byte_image
	 */
	public byte[] getByte_image() {
		// Returns the stored array itself, not a copy, so changes made by the caller alter this
		// skin's image.
		return byte_image;
	}
	/**
	 * @return the is_skin
	 */
	public boolean getIs_skin() {
		return is_skin;
	}
	/**
	 * @return the rGB
	 */
	public String getRGB() {
		return RGB;
	}
	/**
	 * @return the skin_name
	 */
	public String getSkin_name() {
		return skin_name;
	}
	/**
	 * @return the skin_name_ch
	 */
	public String getSkin_name_ch() {
		return skin_name_ch;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param byte_image the byte_image to set
	 */
	public void setByte_image(byte[] byte_image) {
		// Keeps the caller's array by reference, so later changes to that array show through here.
		this.byte_image = byte_image;
	}
	/**
	 * @param is_skin the is_skin to set
	 */
	public void setIs_skin(boolean is_skin) {
		this.is_skin = is_skin;
	}
	/**
	 * @param rGB the rGB to set
	 */
	public void setRGB(String rGB) {
		RGB = rGB;
	}
	/**
	 * @param skin_name the skin_name to set
	 */
	public void setSkin_name(String skin_name) {
		this.skin_name = skin_name;
	}
	/**
	 * @param skin_name_ch the skin_name_ch to set
	 */
	public void setSkin_name_ch(String skin_name_ch) {
		this.skin_name_ch = skin_name_ch;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
}
