/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.enums;

/** SDK error codes; toString() gives the code and its message. */
public enum ErrorCodeEnum {
    TIP_CALCULATION_NUMBER_FORMAT_EXCEPTION("E101", "Tip amount is not a number."),
    TIP_CALCULATION_NULL_POINTER_EXCEPTION("E102", "Tip amount is missing."),
    BLUETOOTH_DOES_NOT_SUPPORT_EXCEPTION("E201", "Bluetooth is not supported on this device."),
    BLUETOOTH_MAC_ADDRESS_INVALID_EXCEPTION("E202", "Card reader address is not valid."),
    BLUETOOTH_ILLEGAL_STATE_EXCEPTION("E203", "Bluetooth is not ready."),
    BLUETOOTH_IO_EXCEPTION("E204", "Could not connect to the card reader."),
    BLUETOOTH_IO_EXCEPTION_AFTER_APPLICATION_SLEEP_INTERRUPTED_EXCEPTION("E205", "Card reader connection was interrupted."),
    CARD_READER_STATE_BOND_BONDING_EXCEPTION("E206", "Card reader is pairing; try again when paired."),
    CARD_READER_STATE_BOND_NONE_EXCEPTION("E207", "Card reader is not paired."),
    ANDROID_DEVICE_IMEI_NO_NOT_FOUND("E301", "IMEI not found."),
    ANDROID_DEVICE_SIM_NO_NOT_FOUND("E302", "SIM serial number not found."),
    ANDROID_DEVICE_SIM_STATE_ABSENT("E303", "No SIM card."),
    ANDROID_DEVICE_SIM_STATE_NETWORK_LOCKED("E304", "SIM is network locked."),
    ANDROID_DEVICE_SIM_STATE_PIN_REQUIRED("E305", "SIM PIN required."),
    ANDROID_DEVICE_SIM_STATE_PUK_REQUIRED("E306", "SIM PUK required."),
    ANDROID_DEVICE_SIM_STATE_UNKNOWN("E307", "SIM state unknown."),
    ANDROID_DEVICE_ID_NOT_FOUND("E308", "Android ID not found."),
    ANDROID_DEVICE_OS_VERSION_NOT_FOUND("E309", "OS version not found."),
    ANDROID_DEVICE_OS_NAME_NOT_FOUND("E310", "OS name not found."),
    ANDROID_DEVICE_TIME_STAMP_EXCEPTION("E311", "Could not read the time."),
    ANDROID_DEVICE_MOBILE_NO_NOT_FOUND("E312", "Mobile number not found."),
    SHAH_512_HASH_NULL_POINTER_EXCEPTION("E401", "Nothing to hash."),
    SHAH_512_HASH_NO_SUCH_ALGORITHM_EXCEPTION("E402", "SHA-512 is not available.");

    private final String code;
    private final String message;

    ErrorCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
