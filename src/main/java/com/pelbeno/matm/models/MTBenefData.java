package com.pelbeno.matm.models;

// A DMT v2 beneficiary: the same record as DMTv1MTBenefData, without the verified flag.
public class MTBenefData extends DMTv1MTBenefData {

    public MTBenefData(String benef_id, String benef_name, String benef_mobile, String benef_account, String benef_bank,
                       String benef_ifsc, String benef_status, String benef_imps) {
        super(benef_id, benef_name, benef_mobile, benef_account, benef_bank, benef_ifsc, benef_status, benef_imps, "");
    }
}
