/*
 * Holds text fields read from a card. Every field starts as an empty string, so getters return
 * non-null unless a setter was given null.
 */
package unnamed;

public class CardInfo {

	private String cardNumber = "";
	private String cardType = "";
	private String cardVersion = "";
	private String cardSerial = "";
	private String cardName = "";
	private String cardStatus = "";
	private String cardModel = "";
	private String cardBatch = "";
	private String cardExpiry = "";
	private String cardOwner = "";

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardVersion() {
		return cardVersion;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	// name为空时使用版本
	public String getCardName() {
		// For example, with cardName "" and cardVersion "V2" this returns "V2"; a null cardName
		// falls back the same way.
		if (cardName != null && !"".equals(cardName)) {
			return cardName;
		} else {
			return cardVersion;
		}
	}

	public void setCardVersion(String cardVersion) {
		this.cardVersion = cardVersion;
	}

	/**
	 * @return the cardStatus
	 */
	public String getCardStatus() {
		return cardStatus;
	}

	/**
	 * @param cardSerial
	 *            the cardSerial to set
	 */
	public void setCardSerial(String cardSerial) {
		this.cardSerial = cardSerial;
	}

	public String getCardModel() {
		return cardModel;
	}

	/**
	 * @param cardName
	 *            the cardName to set
	 */
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardBatch() {
		return cardBatch;
	}

	/**
	 * Appends to the current name. Java string concatenation turns a null on either side into the
	 * text "null".
	 */
	public void appendCardName(String employeeName) {
		cardName = cardName + employeeName;
	}

	public String getCardExpiry() {
		return cardExpiry;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public void setCardModel(String cardModel) {
		this.cardModel = cardModel;
	}

	public void setCardBatch(String cardBatch) {
		this.cardBatch = cardBatch;
	}

	public void setCardExpiry(String cardExpiry) {
		this.cardExpiry = cardExpiry;
	}

}
