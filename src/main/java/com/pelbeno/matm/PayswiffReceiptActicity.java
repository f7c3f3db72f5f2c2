/*
 * Shows a receipt for a card transaction received as a serialized TransactionVO and, for sales,
 * lets the user void it for a limited time. onCreate turns the VO into JSON with Jackson, parses
 * that text again with org.json, and copies hostRequest, hostResponse and top-level fields into
 * the bound TextViews. For payment types containing "Sale" it sends the transaction details to the
 * payment SDK through handler, which keeps the HostResponse from message 1018 in _hostResponse.
 * txnVoid later sends that response's RRN with merchantRefInvoiceNo, and voidHandler passes the
 * void result on to PaymentVoidActivity as JSON.
 */
package com.pelbeno.matm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.UserData;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;
import com.pnsol.sdk.payment.PaymentInitialization;
import com.pnsol.sdk.vo.HostResponse;
import com.pnsol.sdk.vo.TransactionVO;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class PayswiffReceiptActicity extends Activity {
    @BindView(R.id.posreceipt_ser_name) TextView posreceipt_ser_name;
    @BindView(R.id.posreceipt_csp_name) TextView posreceipt_csp_name;
    @BindView(R.id.posreceipt_amount) TextView posreceipt_amount;
    @BindView(R.id.posreceipt_status) TextView posreceipt_status;
    @BindView(R.id.posreceipt_errmsg) TextView posreceipt_errmsg;
    @BindView(R.id.posreceipt_terId) TextView posreceipt_terId;
    @BindView(R.id.posreceipt_card) TextView posreceipt_card;
    @BindView(R.id.posreceipt_cardnumber) TextView posreceipt_cardnumber;
    @BindView(R.id.posreceipt_refnumber) TextView posreceipt_refnumber;
    @BindView(R.id.posreceipt_paymentId) TextView posreceipt_paymentId;
    @BindView(R.id.posreceipt_txnId) TextView posreceipt_txnId;
    @BindView(R.id.posreceipt_void_btn) Button posreceipt_void_btn;
    @BindView(R.id.posreceipt_home_btn) Button posreceipt_home_btn;

    /**
     * Set only by handler when message 1018 arrives; txnVoid reads its RRN, so a void sends the
     * reference from that message.
     */
    private HostResponse _hostResponse;
    /**
     * Starts empty and is replaced in onCreate from the merchantRefInvoiceNo JSON field; txnVoid
     * sends it as the merchant reference for the void.
     */
    private String merchantRefInvoiceNo="";

    private CountDownTimer voidTimer;

    // Hex-encoded PNG sent as the signature image when the PIN was not verified
    private String sign = "89504E470D0A1A0A0000000D4948445200000310000000F10802000000D46BC6100000000373424954080808DBE14FE000000EDE49444154789CEDDD4F68DB679EC0E19FC21E3490830229782187CA2430B3EC2136EDC1A173A84C02E33287386420365D689514DA78075AA7031B3B3D64E5043A4E07BAF1069AB885429CC3100766B10B5BAC1C529C438B15E810173658812CB8D082053B10DFB207EF641CF9CFD75664C9F53ECFCDB22CBD760AFDF0BEAFDE3795AC944E2707BB928EAEE4EFFF21D9DFB6CA130000769807A564FE7E727732B937992C2E567D339524C993274F9A312E00809F80542AB5ABD9630000D8EE041300404030010004041300406057924E377B0C0000DB583ABD2B39D8D5EC5100006C6307BB76251D820900606D1D5DBB9217B2CD1E0500C036F6427657F2F343CD1E0500C036F6F3433E25070010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1040010104C000001C1043B50F176B152A9347B14003B8760829DA6FCB0DC99EBCC1EC80E5D1C924D0075219860A719BA30942449E5C7CAE0D9C1EC81ECC89591668F08E0274F30C18E527E581EBD3AFAF4CBCA8F15934C00CF4F30C18EB234BDB4DCE9B74F376524003B8960829DA36A7A294992FCA97C269369D67800760CC1043BC7D88DB1AA4706CE0E346524003B8C60821DA252A90C7F34BCFC91FCA97CF6C56CB3C603B0930826D82146AE8C547E7C667FB7E925807A114C6C5AE95EA9F348672A953AF69B634317875A0FB4A652A9D603AD2BD7836818D34B005B2A958C3F7E7234DDEC61F053D27AA0B5FCA0BCEAB7B2FBB385F3859E133D0D1E1243178706CF0E2E7F64AA38957B35D7ACF100EC24A95B8B6698D89C4AA5B2562D2549527E50EEEDE935DBD478A39F3EF3E1B8DCE19C5A02A823C1C4E6643299F4EE604A523635D8D88DB1AA8A1DF817BB9700EA4930B169D377A65BF6B5844F5BCAA63D2FEC71A3D9561BFCE099C538D34B00752798D8B4B6836DF38FE6DB5E6ADBC8939FDE68367471A8FC70CDB53C6AB6727AC9D1DE00752798A8D19E3D7B967FD9F14AC73A4B754BD9D49A6D3DF9D649D9545F55D34BD9FDD9EEA3DDCD1A0CC04E2598A88FC2F9C2E3FF793C539A193837F08B7FFCC55A4F1BBD3ADA9A6D3DF69B63C5DBC5460E6FA72ADE2E564D2F15CE179A3518801D4C30514F6D07DB0AE70BF7BFBD3F579EEB797DCDC305C6FF38DE99EBEC3CD259BA576AE4F036A5FCB03C7E6B7CE4CAC8769E121BBAF8CC55BBD9FD59673A006C05C1C496C8BE98BDFEF9F5A56C5A6BA9AEF865B1BDADFDCCEFCE6C932DE1A57BA5B11B637DBFED3BF4CB437B5ED8D39A6D3DD67DACEF9DBED66CEBC89591668F6E15C5DBC5E297CF4CD4995E02D8220EAEA4469D473A97FFDF7A9D6312970EA1BEF4874B8B7F595CF509D9FDD9CB1F5FEEFA55D7960C740DE587E572B95CBC5D9CFD6E76767676F6CFB3EB3FBFFB78F7E827A3994CA631C3DB88AA7F82ECFEECDC7FCD35713C003B55EAD6E2DF357B0CEC7C994CA670BE70E6BD33A39F8D0E7F34FCFD7F7F5FF584F283F26B5DAF751FEF1EFE70788B6EF3A8542A33A599E2EDE2F7DF7F7F7FF6FEDDAFEE6EF615C6FF385E2E9747AF8EB61DDCD0C703B7DACAE9A5FC9BF9660D0660C733C3448D363EC35465F4B3D1C10F06576653922499BD99C2F9425D3E155FBA579ABE3B3D3B3B3B539A99FD6EB6EA56DA9A65F666463E1ED90EFB844EBE7572F4EADF4EF74EEF4ECF3F9ADF561360003B86AB516882FC1BF9F947F3C31F0DAFDCDB54F9B1D2F74E5FFBCBEDCFB319BC52A9741EE96C6F6BEF7BA76FE4DF46EE7E75B7E65AEA78A563E5087B7B7ACFFCEE4CCDC3AB8BF2C3F2F25A4A9264F0ECA05A02D83A8289E6E87FB7FFFEB7F7BB7EBDCABEA5D237A59A378397EE95DA5F6EAF5AABDAA0F4EE74C72B1D03E7066E8EDF9C29CD3C79F264FACEF4C4E4C4CAB0BBF4FB4B9D473A9BB8577DE8C2331F8E4BEF4E3BAC12604B5992A346352FC95599FC6232FF567ED515BACD6E061FB932D2F74EDFC6DFBAE3958EF6B6F66C36DB76B0ADBDAD7DAD199AD2BD52FE54BEF44DF5A457666FA6F7446FFECD7C837735951F965BB3ADCB1F295C28B83C0E60EBA46E2D26C9F8E327B079B9C3CFE4D15471AAE6975A5858E87FBF7FADFF4C73877373E5B9F015BA8F07C75B77BCD2D1F37ACFC0B981A9E254F8822B5F3F7F6ACD2DD5FDEFF7D7FCBBD760E54836FBEB00B029C9F863C1448DEA184C4B664A336BDD4F97D99B295C286CF607D3BBD34BEB6BF5EA89E18F86D76AA6FCA97C5DDE22B4B0B0D0ACB706F87F2B197F6C0F13DB45DBC1B699AF67D6DA0C3E7876B0FDE5F69517AA8CDD18CB1DCEAD5C2F6B7BA9EDFEB7F70BE70BDD47BBEB755441FFBBFD53C5A955CFE11CBD3A7AF2AD93757997F5AD3C4273E0ACC538802D2798D85ED6DF0CDE99EB5CBE19FCE45B277B7B7A577E08AEFFFDFE99AF67B6E248A7DCABB9F947F32B3F3D97FCB599B67427F8D211A0CB1FC99FCA6FD1C955002C2798D876B22F6627FE34313139D1B2AF65E5772FFDFE52F64076ECC658FBCBED551FAD4F9224BD3B3D313931FCE19A6B67CF2F93C94CDF995E585858B942377A75347738B775CD347265A4AA0E4D2F01348660A23E4AF74A2BD7CB9E47D7AFBA66BF9D5D7533F8D26148AB2EC34DDF996ECC152B994CA6FFDDFE99D24CD50A5DE99B52EE70AEBE7F8A252BA797728773A697001A4330511F67DE3BD399EB4CA552AD075A9FE7D8C9E53299CCF087C3EB6C065F2E7F2A5FFCB2D8E04FF8B71D6C9BBE33BDB2993A739D431787D6FAA9DA4C7E31593DBDE428018046114CD459F94139773837F9C564BD5E709DCDE04F152E14AE7D72AD29475DAFDA4C49920C9E1DACEFE196831F0C2EFF32773857DBC15700D4403051A37516832A3F565EEB7AADF348671D57A6D6D90C9E24C9E0D9C1BACFE86C5CDBC1B6EB9F5F5FF978F1CB62F640B62EED387663ACFCA0BCFC11D34B008DE4A46F6A547E583EF4CB43AB9ED0BD5CFE547EE0EC401DB7DAB41E68AD4A87A7B2FBB3F937F33D277A1ABCB367FCD6F8B1EE634992B4EC6B59F50F923B9CBBF6C9B5E71955D56F9D3B9C9BFACFA99A5F0D804D49DD5A144C3C97E2EDE2D23452F176B1FCB0BC6A2E64F666CEBC77E6F4DBA79F7FC9AC78BBD899EB0C9FD67DBCBBF7446FF7D1E0ECEF3A5A0A9AFCA97C4B4BCBD0BFAE3ED755B850A8ED8F307663ACB7A777F923D7C7AEF79CE8A971AC006C92AB51A8A7B9F2DCAA07142DC9EECF5E1FBBFE9CAF1FDE7F52F58E850B85C65C1B727DECFF96E4E6CA736B1D6EB934A489C989CDBE78D59EF7ECFEEC56FC0A00ACC5D528D4DF54716AD5F39396E40EE76AB84465AA38557513CB929BE33707CEC55B79BA8F77DF1CBFB915BFEC72D9FDD9E4AFF7CA2D2C2CACB5DD2AD9D8ED784F4D15AB97DE9EB33B01D82CC1C45659FF436DDDC7BB37580CEBCC2A3D9D68992BCFAD5327CB9FBFA5134E139313D73EBDB6FC91F5DBB170A1B0B0B010BE6C55299A5E02683CC1C4165A5858587FFA67FD62982BCFE54FE5D7FFF1AAE70F9C1B5827509E6ACC84D35303E706D669C79A2D4D6501D000C9F8639BBED95AE587E5BEDFF64DFE47DD8E655AD2F14AC7F49DE955BF357E6B7CF4B3D1F01D2FFFFBE5D36F9FAEEFA8D6527E58EE7DBDF7EE5777EBFBB2B67E033446EAD6A27398D85A4B17C34D15A736725A77A8655FCBE97F3E3D539A59AB969224E93EDA3DF1A78970C2A9F744EF5ADFAABBEC8BD9E93BD36BDD8E57B3F2C3D58F5700A0EE04138D907B3537F3F5CCB54FAFD5BC38D5B2AFE5DAA7D7E61FCD5FFEF8F246EE3FC9BE982D9C2FCC3F9ABF397E73E50EA7FCA97CE38F055FBA1D6F23BBD437C84572000D2398689CFC1BF9F947F39BDDD393DE9D5E4AA5FC1BEB6D695ACBAA134ECD5AC9CA643285F385F5CF5FD888F4EEF4C0B901EB71000D630F134DB0C18D4D2DFB5AF26FE4CFBC77A68EB341E3B7C66FDEBAB9EA4D260D36FAD968DF6FFB16FFB2B8F465E142C16D2700DB9393BE69A6E2ED62EF3FF5AE7A3878FE54FEDA27D71A3FA406AB542A831F0CCE9466F26FE66B9B3F03A0010413CD77E90F97063F187C3AD1B224B337B3F0C342B3860400CBF9941CCDD7FF6EFFFCA3F99ED79FD98E73ECE8B1668D070056124C345F2693B9FEF9F5A9E2D4D256E8AE5F770D7F38DCEC4101C0DF58920300588F253900809860020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008082600808060020008EC4ABE9B6EF6180000B6B1EFA677253F949B3D0A00806DEC87F2AEE4EE64B3470100B08DDD9D4C25E9F493C78F9B3D1000806D2AF5B39FA5922479F2E449B3470200B04DA552299F9203000808260080806002000808260080406A95C7D2E9A4A33B79E9B5E4856CB2BFADE143020068B807A5E48772F2CD4472773C595CACFAE6FF024DC98A7EABBBE7060000000049454E44AE426082";

    @SuppressLint("HandlerLeak")
    private final Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The cast is unchecked, so message 1018 must carry a HostResponse or a
            // ClassCastException is thrown here.
            if (msg.what == 1018){
                _hostResponse= (HostResponse) msg.obj;
            }

            if (msg.what == 1019){
                // Message 1019 carries a String, which is shown unchanged.
                Toast.makeText(PayswiffReceiptActicity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            }else if (msg.what == 1034){

                // The suffix is joined with no space, so a message "abc" is shown as "abcpending
                // details".
                Toast.makeText(PayswiffReceiptActicity.this, (String) msg.obj +"pending details", Toast.LENGTH_LONG).show();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler voidHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1018) {
                HostResponse  response= (HostResponse) msg.obj;
                try {
                    // The void's HostResponse is turned into pretty-printed JSON text so it can
                    // travel in the Intent as a String extra named "data".
                    String jsonInString = new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(response);

                    startActivity(new Intent(PayswiffReceiptActicity.this, PaymentVoidActivity.class).putExtra("data", jsonInString));
                    // Calling finish after startActivity removes the receipt, so Back from the
                    // void screen does not come back here.
                    PayswiffReceiptActicity.this.finish();
                } catch (JsonGenerationException e) {
                    // All three Jackson failures are handled the same way: a toast with the
                    // exception message, and the receipt stays open because neither startActivity
                    // nor finish has run.
                    Toast.makeText(PayswiffReceiptActicity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                } catch (JsonMappingException e) {
                    Toast.makeText(PayswiffReceiptActicity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(PayswiffReceiptActicity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                }

            }
            if (msg.what == 1019) {
                Toast.makeText(PayswiffReceiptActicity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                // A 1019 string closes the receipt after the toast, whereas the same code in
                // handler leaves the screen open.
                PayswiffReceiptActicity.this.finish();
            }else if (msg.what == 1034){

                // The suffix is joined with no space, so "abc" is shown as "abcpending void".
                Toast.makeText(PayswiffReceiptActicity.this, (String) msg.obj +"pending void", Toast.LENGTH_LONG).show();
            }
        }
    };




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payswiff_payment_receipt);
        // Must follow setContentView so the @BindView ids resolve against the inflated payment
        // receipt layout.
        ButterKnife.bind(this);
        TransactionVO vo = (TransactionVO) getIntent().getSerializableExtra("vo");
        try {
            // Going through Jackson and then org.json lets the code read the VO by JSON property
            // names, such as hostRequest.transactionApproved, instead of through getters.
            String jsonInString = new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(vo);
            posreceipt_ser_name.setText("Payment Type : "+getIntent().getStringExtra("paymentType"));
            // For example, UserCode "U1" and UserName "abc" give "U1 [abc ]", with the space kept
            // before the closing bracket.
            String cspName=UserData.UserCode+" ["+UserData.UserName+" ]";
            posreceipt_csp_name.setText("CSP Name : "+cspName);
            posreceipt_amount.setText("Amount : "+getIntent().getStringExtra("amount"));
            JSONObject obj = new JSONObject(jsonInString);
            JSONObject hostRequest = obj.getJSONObject("hostRequest");
            JSONObject hostResponse = obj.getJSONObject("hostResponse");
            // Approval is read from hostRequest, not hostResponse; getBoolean throws if the key is
            // missing, and the rest of the receipt is then skipped.
            if (hostRequest.getBoolean("transactionApproved")){
                posreceipt_status.setText("Status : transactionApproved");
                posreceipt_status.setTextColor(getResources().getColor(R.color.colorAccent));
                posreceipt_errmsg.setVisibility(View.GONE);
            }else {
               // Any JSONException in this block is dropped so the fields below still get filled;
               // the status text and colour set before the failing call stay in place.
               try {
                posreceipt_status.setText("Status : Transaction Declined");
                posreceipt_status.setTextColor(getResources().getColor(R.color.orange));
                posreceipt_errmsg.setText("Error Message : "+obj.getString("status"));
                posreceipt_errmsg.setVisibility(View.VISIBLE);
                 }catch (JSONException e){}
            }

            // Like the calls below, getString throws JSONException when the key is missing, which
            // ends the fill at that field.
            posreceipt_terId.setText("Terminal Id : "+hostRequest.getString("terminalId"));
            // cardType and cardBrand are joined with no separator between them.
            posreceipt_card.setText("Card : "+hostResponse.getString("cardType") + hostResponse.getString("cardBrand") );
            posreceipt_cardnumber.setText("Card Number : "+hostResponse.getString("cardNumber"));
            // Kept in the field so a later txnVoid sends the same reference that this receipt
            // shows.
            merchantRefInvoiceNo = obj.getString("merchantRefInvoiceNo");
            posreceipt_refnumber.setText("Ref Number : "+merchantRefInvoiceNo);
            posreceipt_paymentId.setText("Payment Id : "+obj.getString("paymentId"));
            posreceipt_txnId.setText("Txn Id : "+obj.getString("transactionId"));


            // contains is case-sensitive, so only payment types with "Sale" spelled this way get
            // the SDK call and the void button.
            if (getIntent().getStringExtra("paymentType").contains("Sale")){

                try {
                    PaymentInitialization payment = new PaymentInitialization(this);

                    // When the PIN was verified, no signature bytes are sent. Otherwise the hex
                    // constant is converted to bytes with ISOUtil.hex2byte and passed as the
                    // signature.
                    if (vo.getHostRequest().isPinVerifiedFlag()){
                        payment.initiateTransactionDetails(handler, vo, null);
                    }else {
                        payment.initiateTransactionDetails(handler, vo, ISOUtil.hex2byte(sign));

                    }

                    // Reached only if initiateTransactionDetails returns without a
                    // RuntimeException, so the button and timer depend on that call.
                    posreceipt_void_btn.setVisibility(View.VISIBLE);
                    // Void is only offered for five minutes after the sale
                    voidTimer = new CountDownTimer(300000L,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Runs on the main thread when the countdown ends; until then, tapping
                            // the button calls txnVoid.
                            posreceipt_void_btn.setVisibility(View.GONE);
                        }
                    }.start();

                } catch (RuntimeException e){

                    // A RuntimeException from the SDK skips both showing the void button and
                    // starting the timer, and is reported through the shared error dialog.
                    AppUtilities.showErrorDialog(PayswiffReceiptActicity.this,e);
                }
            }else {
                // Receipts that are not sales never offer a void.
                posreceipt_void_btn.setVisibility(View.GONE);
            }
        } catch (JsonGenerationException e) {
            // Jackson and org.json failures all go to the shared error dialog; the activity stays
            // open with whatever fields were set before the exception.
            AppUtilities.showErrorDialog(PayswiffReceiptActicity.this,e);
        } catch (JsonMappingException e) {
            AppUtilities.showErrorDialog(PayswiffReceiptActicity.this,e);
        } catch (IOException e) {
            AppUtilities.showErrorDialog(PayswiffReceiptActicity.this,e);
        } catch (JSONException e) {
            AppUtilities.showErrorDialog(PayswiffReceiptActicity.this,e);
        }


    }

    @Override
    protected void onDestroy() {
        if (voidTimer != null) {
            voidTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.posreceipt_home_btn)
    void home(){
        startActivity(new Intent(PayswiffReceiptActicity.this, com.pelbeno.matm.MainActivity.class));
        finish();
    }

    @OnClick(R.id.posreceipt_void_btn)
    void txnVoid() {

        try
        {
            PaymentInitialization vt = new PaymentInitialization(PayswiffReceiptActicity.this);
            vt.initiateVoidTransaction(this.voidHandler, _hostResponse.getRRN(), merchantRefInvoiceNo);

        }
        catch (RuntimeException localRuntimeException)
        {
            // A RuntimeException raised while starting the void is shown in the error dialog, and
            // the receipt and void button stay as they were.
            AppUtilities.showErrorDialog(PayswiffReceiptActicity.this,localRuntimeException);
        }
    }
}
