/*
 * Builds pipe-delimited packets of types 41, 50, 51 and 52 from a card record and a user record,
 * and keeps the results in static fields shared by every caller. A populate method first clears
 * that state and resolves orgCode. It then builds packets 50, 51 and 52 and decodes the expiry.
 * Packets 41, 50 and 51 get a ten-digit zero-padded length prefix at once. Packet 52 keeps a {je}
 * placeholder and gets its prefix only in finalizePacket.
 */
package unnamed;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PacketBuilder {

    /**
     * Starts as "51401"; reset leaves this field and remark untouched, so the last resolved code
     * survives until the next populate call.
     */
    public static String orgCode = "51401";
    public static String packet50 = "";
    public static String packet51 = "";
    public static String p52 = "";
    public static String extraData = "";
    public static String consNo = "";
    public static String meterNo = "";
    public static int expiryValue = -1;
    public static boolean isBlank = false;
    public static boolean finalized = false;
    public static String remark = "";
    public static String memo = "";
    public static String detail = "";

    public static void populateFromRecord(CardInfo card, ReadUserInfo user) {
        // Clearing first means a null card leaves the packets and numbers empty rather than still
        // holding the previous record.
        reset();
        if (card != null) {
            consNo = extractTerminalId(card.getCardNumber());
            // orgCode has to be set before the builders below run, because they read the static
            // field rather than a parameter; user is dereferenced here whenever card is non-null.
            orgCode = OrgCodeResolver.resolveOrgCode(user.CONS_ORG, user.CONS_KGORGNO);
            meterNo = extractMeterNo(card.getCardNumber());
            packet50 = buildPacket50(consNo, card.getCardModel(), card.getCardStatus(), //
                    card.getCardBatch(), card.getCardNumber(), card.getCardType(), //
                    card.getCardVersion(), card.getCardName(), card.getCardExpiry());
            packet51 = buildPacket51(card.getCardNumber(), card.getCardType(), card.getCardVersion(), //
                    card.getCardName(), card.getCardExpiry());
            p52 = buildPacket52(consNo, card.getCardModel(), card.getCardStatus(), //
                    card.getCardBatch(), card.getCardNumber(), card.getCardType(), //
                    card.getCardVersion(), card.getCardName(), card.getCardExpiry());
            // Reads characters 54 to 61 of the expiry as eight hex digits, so the expiry needs at
            // least 62 characters; for example, "000003E8" gives 1000. Anything above 7FFFFFFF
            // makes parseInt throw NumberFormatException, and nothing here catches it.
            expiryValue = Integer.parseInt(card.getCardExpiry().substring(54, 62), 16);
            // isBlank becomes true when the whole expiry is made of '0' characters.
            String exp = card.getCardExpiry().replace("0", "");
            if ((exp == null) || ("".equals(exp))) isBlank = true; else {
                isBlank = false;
            }
        }
    }

    public static void populateFromUser(CardInfo card, ReadUserInfo user) {
        reset();
        if (card != null) {
            // Unlike populateFromRecord, consNo comes from the user record rather than from
            // characters 74 to 83 of the card number.
            consNo = user.CONS_NO;
            orgCode = OrgCodeResolver.resolveOrgCode(user.CONS_ORG, user.CONS_KGORGNO);
            meterNo = extractMeterNo(card.getCardNumber());
            packet50 = buildPacket50(consNo, card.getCardModel(), card.getCardStatus(), //
                    card.getCardBatch(), card.getCardNumber(), card.getCardType(), //
                    card.getCardVersion(), card.getCardName(), card.getCardExpiry());
            packet51 = buildPacket51(card.getCardNumber(), card.getCardType(), card.getCardVersion(), //
                    card.getCardName(), card.getCardExpiry());
            p52 = buildPacket52(consNo, card.getCardModel(), card.getCardStatus(), //
                    card.getCardBatch(), card.getCardNumber(), card.getCardType(), //
                    card.getCardVersion(), card.getCardName(), card.getCardExpiry());
            expiryValue = Integer.parseInt(card.getCardExpiry().substring(54, 62), 16);
            String exp = card.getCardExpiry().replace("0", "");
            if ((exp == null) || ("".equals(exp))) isBlank = true; else {
                isBlank = false;
            }
        }
    }

    public static void reset() {
        extraData = "";
        packet50 = "";
        p52 = "";
        packet51 = "";
        consNo = "";
        meterNo = "";
        expiryValue = -1;
        isBlank = false;
        finalized = false;
        memo = "";
        detail = "";
    }

    /**
     * Returns the ten characters at positions 74 to 83, or null when the string is null or has 84
     * characters or fewer.
     */
    public static String extractTerminalId(String str) {
        try {
            if ((str != null) && (str.length() > 84))
                return str.substring(74, 84);
        }
        catch (Exception e2)
        {
        }return null;
    }

    /**
     * Same length rule as extractTerminalId, but returns positions 62 to 71.
     */
    public static String extractMeterNo(String str) {
        try {
            if ((str != null) && (str.length() > 84))
                return str.substring(62, 72);
        }
        catch (Exception e2)
        {
        }
        return null;
    }

    /**
     * Shows a hex amount divided by 100 with two decimals: "1F4" is 500, giving "5.00". Null,
     * non-hex or out-of-int-range input leaves d at 0 and gives "0.00".
     */
    public static String hexToAmount(String hexStr) {
        double d = 0.0D;
        try {
            d = Integer.parseInt(hexStr, 16);
        }
        catch (Exception e)
        {
        }
        try
        {
            DecimalFormat df = new DecimalFormat("0.00");
            hexStr = df.format(d / 100.0D);
        }
        catch (Exception e)
        {
        }
        return hexStr;
    }

    /**
     * True only if some character is not '0': null, "" and "000" give false, while "0A0" gives
     * true.
     */
    public static Boolean hasNonZeroDigits(String str) {
        if (str == null)
            return Boolean.valueOf(false);
        return str.replace("0", "").length() > 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    /**
     * consNo is passed where the other builders pass orgCode, and the same variable is then reused
     * to hold the length-prefixed result.
     */
    public static String buildPacket41(CardInfo card, String consNo) {
        String templ = "|41|{0}{1}|{2}|{3}|{4}|{5}|{6}|{7}|{8}|{9}||";
        String str = TemplateFormatter.format(templ, "E114", consNo, "E114", "00000001", "103", card
                .getCardNumber(), card
                .getCardType(), card
                .getCardVersion(), card
                .getCardName(), card
                .getCardExpiry());
        int length = str.length();

        // The prefix counts only the body: a 123-character body becomes "123" plus the body, and
        // seven zeros then make "0000000123".
        consNo = String.valueOf(length) + str;
        // left-pad with zeros so the length prefix takes ten digits
        for (int n = 0; n < 10 - String.valueOf(length).length(); n++) {
            consNo = "0" + consNo;
        }
        return consNo;
    }

    private static String buildPacket50(String consNo, String cardModel, String cardStatus, String cardBatch, String cardNumber, String cardType, String cardVersion, String cardName, String cardExpiry) {
        // Same framing as packet 41, with consNo and the card's model, status and batch added and
        // two fixed ten-zero fields.
        String templ = "|50|{0}{1}|{2}|{3}|{4}|{5}|{6}|{7}|{8}|{9}|{10}|{11}|0000000000|{12}|0000000000|{13}|";
        String str = TemplateFormatter.format(templ, "E114", orgCode, "E114", "00000001", "103", consNo, cardModel, cardStatus, cardBatch, cardNumber, cardType, cardVersion, cardName, cardExpiry);

        int length = str.length();
        String consNo2 = String.valueOf(String.valueOf(length)) + str;

        for (int n = 0; n < 10 - String.valueOf(length).length(); n++) {
            consNo2 = "0" + consNo2;
        }
        return consNo2;
    }

    private static String buildPacket51(String cardNumber, String cardType, String cardVersion, String cardName, String cardExpiry) {
        String templ = "|51|{0}{1}|{2}|{3}|{4}|{5}|{6}|{7}|{8}|{9}|";
        String packet = TemplateFormatter.format(templ, "E114", orgCode, "E114", "00000001", "103", cardNumber, cardType, cardVersion, cardName, cardExpiry);
        int length = packet.length();

        String str = String.valueOf(String.valueOf(length)) + packet;
        for (int n = 0; n < 10 - String.valueOf(length).length(); n++) {
            str = "0" + str;
        }
        return str;
    }

    private static String buildPacket52(String consNo, String cardModel, String cardStatus, String cardBatch, String cardNumber, String cardType, String cardVersion, String cardName, String cardExpiry) {
        String templ = "|52|{0}|{1}|{2}|{3}|{4}|{5}|{6}|{7}|{8}|{9}|{10}|{11}|{12}|{13}|{14}|{15}|{16}|";
        Date now = new Date();
        String timeLog = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now);

        // "{je}" stays in place until finalizePacket fills it in
        String s = TemplateFormatter.format(templ, "E114" + orgCode, "E114", "00000001", timeLog, "103", consNo, cardModel, cardStatus, cardBatch, "{je}", cardNumber, cardType, cardVersion, "0000000000", cardName, "0000000000", cardExpiry);

        return s;
    }

    /**
     * Replaces the je placeholder in p52 with value and then prepends the ten-digit length prefix.
     * Each call prepends another prefix, so it belongs once after a populate method.
     */
    public static void finalizePacket(String tag, String value) {
        finalized = true;
        p52 = TemplateFormatter.replaceToken(p52, "je", value);
        int length = p52.length();
        p52 = String.valueOf(String.valueOf(length)) + p52;
        for (int n = 0; n < 10 - String.valueOf(length).length(); n++) {
            p52 = "0" + p52;
        }
    }

    /**
     * Swaps whole pipe-bounded fields equal to oldValue for newValue in packet50 and p52. packet51
     * and text inside longer fields are left as they are.
     */
    public static void replaceField(String oldValue, String newValue) {
        packet50 = packet50.replace("|" + oldValue + "|", "|" + newValue + "|");
        p52 = p52.replace("|" + oldValue + "|", "|" + newValue + "|");
    }

    /**
     * True only when the seven checked fields are all non-null and non-empty and the version has
     * at least 30 characters; the expiry is not checked.
     */
    public static boolean isRecordComplete(CardInfo card) {
        return (card != null) && (card.getCardNumber() != null) && (!"".equals(card.getCardNumber())) && (card.getCardBatch() != null) && (!"".equals(card.getCardBatch())) && (card.getCardModel() != null) && (!"".equals(card.getCardModel())) && (card.getCardVersion() != null) && (!"".equals(card.getCardVersion())) && (card.getCardName() != null) && (!"".equals(card.getCardName())) && (card.getCardType() != null) && (!"".equals(card.getCardType())) && (card.getCardStatus() != null) && (!"".equals(card.getCardStatus())) && (card.getCardVersion().length() >= 30);
    }
}
