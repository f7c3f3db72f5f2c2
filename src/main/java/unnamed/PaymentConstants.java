/*
 * Collects fixed values for a card-payment flow: prompt strings, a currency code, PIN-entry
 * settings, two tag-list strings and small named integers. Nothing here runs logic; other code
 * reads the fields by name, and since every field is final, none can be reassigned.
 */
package unnamed;

import com.newland.mtype.module.common.pin.PinManageType;

/**
 * Configuration constants for payment transaction flow.
 */
public final class PaymentConstants
{
    // Prompt and status messages
    public static final String msgInsertOrSwipe = "Please Insert/Swipe";
    public static final String msgSwipeCard = "Please Swipe the card";
    public static final String msgEnterPin = "Please enter the PIN";
    public static final String msgCardExpired = "Expired Card";
    public static final String msgPinIncorrect = "Incorrect PIN";
    public static final String msgAppBlocked = "Application Blocked";
    public static final String msgCardBlocked = "Card Blocked";
    public static final String msgTransactionDenied = "The transaction is denial.";

    // Currency code
    public static final String currencyCode = "INR";

    /**
     * PIN entry config.
     */
    public interface PinConfig
    {
        /**
         * Fields declared in an interface are implicitly public, static and final, so these three
         * settings are shared constants that implementing or reading code cannot reassign.
         */
        PinManageType pinManageMode = PinManageType.DUKPT;
        String pinModelName = "BY_MCP_MODEL";
        boolean skipPinEntry = false;
    }

    /**
     * EMV tag lists.
     */
    public static final class TagLists
    {
        /**
         * tagListShort is exactly the opening prefix of tagListFull, so everything in the short
         * string also appears, in the same order, at the start of the full one.
         */
        public static final String tagListFull = "5F204f5F249F169F219A9F029F039F349F129F065F309F4E5A579F10828E5F259F079F0D9F0E9F0F9F269F279F369C9F339F379F399F40959B845F2A5F349F099F1A9F1E9F355F28509F088A9F4CDF31DF75DF76DF36";
        public static final String tagListShort = "5F204f5F249F169F219A9F029F039F349F129F065F309F4E5A";

        public static final int indexTwo = 2;
        public static final int indexThree = 3;
    }

    public static final class LevelCodes
    {
        public static final int levelOne = 1;
        public static final int levelTwo = 2;
        /**
         * Initialized from levelTwo rather than a literal, so it always equals levelTwo (2) and
         * follows it if that value is edited.
         */
        public static final int levelTwoAlt = LevelCodes.levelTwo;
        public static final int levelThree = 3;
    }

    public static final class StatusCodes
    {
        public static final int codeZero = 0;
        public static final int codeOne = 1;
    }

    public static final class SizeCodes
    {
        public static final int sizeOne = 1;
        public static final int sizeThree = 3;
        public static final int sizeFour = 4;
        public static final int sizeTwelve = 12;
    }

}
