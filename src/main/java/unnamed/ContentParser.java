/*
 * Gives PriceInfoParser's parsed lists older getter names. Each getter returns the matching parent
 * list, such as ladder prices, period prices, guide items or sales networks.
 */
package unnamed;

import java.util.ArrayList;

/** 旧版内容解析（即 PriceInfoParser） */
public class ContentParser extends PriceInfoParser {

	public ArrayList getLadderPriceList() {
		return getLadderPrices();
	}

	public ArrayList getPeriodPriceList() {
		return getPeriodPrices();
	}

	public ArrayList getGeneralList() {
		return getGeneralItems();
	}

	public ArrayList getGuideList() {
		return getGuideItems();
	}

	public ArrayList getSaleNetWorkList() {
		return getSaleNetworks();
	}

	public ArrayList getSaOrgList() {
		return getOrgCities();
	}
}
