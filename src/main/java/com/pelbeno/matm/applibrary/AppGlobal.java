package com.pelbeno.matm.applibrary;

import android.content.SharedPreferences;

import com.pelbeno.matm.models.AepsBankData;
import com.pelbeno.matm.models.AepsTxnType;
import com.pelbeno.matm.models.ComplaintStatusData;
import com.pelbeno.matm.models.ServicesProviderData;
import com.pelbeno.matm.models.TopInBenefBankData;
import com.pelbeno.matm.models.UserData;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.AuditQuestion;

import java.util.ArrayList;
import java.util.regex.Pattern;

/** Process-wide state shared by the screens: preferences, the signed-in user and cached lists. */
public class AppGlobal {

    /** The app's preferences, opened by AppUtilities.initializeAppData. */
    public static SharedPreferences xpresso_data;
    public static UserData userData = new UserData();
    /** True from a successful login until logout. */
    public static boolean ActiveSession = false;

    /** Wallet-to-account options the server enables (UtilityServiceNotify). */
    public static boolean FTYES = false;
    public static boolean FTICICI = false;
    public static boolean FTRazorpay = false;

    /** The merchant (white-label) id sent with several requests. */
    public static String merchantId = "1";
    /** Fino micro-ATM terminal id (GetCSPTerminalID with ReqType FINOMATM). */
    public static String MERCHANT_ID = "";
    /** mPOS terminal, merchant id and API key (GetCSPTerminalID). */
    public static String mid = "";
    public static String serialNoMpos = "";
    public static String usermposApiKey = "";

    /** CSP eKYC values (EKYCWadhValue). */
    public static String devicewadh = "";
    public static String ekycsessionid = "";
    public static String adhar = "";
    public static String yblekycstatus = "";

    /** AES-128 key and IV with which the AEPS screens encrypt the Aadhaar number. */
    public static String strKey = "AepsAadhaarKey16";
    public static String strIV = "AepsAadhaarIV_16";

    /** Operator lists filled by ServicesAPIMethod.LoadService; null until loaded. */
    public static ArrayList<ServicesProviderData> service_Prepaid_array;
    public static ArrayList<ServicesProviderData> service_lstPostpaid_array;
    public static ArrayList<ServicesProviderData> service_lstDth_array;
    public static ArrayList<ServicesProviderData> service_lstLandLine_array;
    public static ArrayList<ServicesProviderData> service_Electricity_array;

    /** Top-in request lists, filled by TopInRequestFrag. */
    public static ArrayList<ServicesProviderData> topInFrom_xpresso_array;
    public static ArrayList<ServicesProviderData> topInFrom_kiosk_array;
    public static ArrayList<ServicesProviderData> topin_remitter_bank_array;
    public static ArrayList<TopInBenefBankData> topin_benef_bank_array;
    public static ArrayList<TopInBenefBankData> topin_kiosk_bank_array;

    /** Helpdesk filter lists, filled by HelpdeskFragment. */
    public static ArrayList<ComplaintStatusData> helpdesk_status_array;
    public static ArrayList<ComplaintStatusData> helpdesk_order_array;

    /** AEPS transaction types and banks; the AEPS screens add to them. */
    public static ArrayList<AepsTxnType> aepsiciciTxnTypes = new ArrayList<>();
    public static ArrayList<AepsTxnType> aepsyesTxnTypes = new ArrayList<>();
    public static ArrayList<AepsBankData> aepsicicibankData = new ArrayList<>();
    public static ArrayList<AepsBankData> aepsyesbankData = new ArrayList<>();

    /** Questions of the audit in progress (PumpQuestionData fills it). */
    public static ArrayList<AuditQuestion> auditQuestionArrayList = new ArrayList<>();

    private static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /** True when the text is an e-mail address. */
    public static boolean validate(String email) {
        return VALID_EMAIL_ADDRESS_REGEX.matcher(email).find();
    }
}
